package mobi.zty.pay.sdk;

/**
 * Stand-in for the payment SDK's result of a failed payment: retMsg is the reason.
 */
public class PayResultInfo {

	public String retMsg;

	public PayResultInfo(String retMsg) {
		this.retMsg = retMsg;
	}
}
