package unnamed;

import androidx.annotation.NonNull;

/**
 * A rewarded ad that tells the page when the reward is confirmed.
 */
public interface ActivityAware {
    void setRewardVerifyCallback(@NonNull RewardVerifyListener callback);
}
