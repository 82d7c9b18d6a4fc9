package unnamed;

/**
 * Told when the ad service confirms that a rewarded video was watched.
 */
public interface RewardVerifyListener {
    void OnRewardVerify();
}
