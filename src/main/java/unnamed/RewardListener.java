/*
 * Receives the type and amount of a reward the user has earned.
 */
package unnamed;

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
public interface RewardListener {

    void onRewarded(String type, int amount);
}
