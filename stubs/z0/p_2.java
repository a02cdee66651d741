package z0;

/**
 * Stand-in for the ads SDK's listener of the reward a user earns from a rewarded ad.
 */
public interface p_2 {
    void a(U0.b_2 rewardItem);
}
