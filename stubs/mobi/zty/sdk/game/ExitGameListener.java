package mobi.zty.sdk.game;

/**
 * Stand-in for the payment SDK's exit listener: sure tells whether the player confirmed.
 */
public interface ExitGameListener {

	void exitGame(boolean sure);
}
