package unnamed;

/**
 * Makes the flyweight of one ad platform for an ad's model id (the ad form the strategy names).
 */
public interface AdProvider {
    int MODEL_SPLASH = 1;
    int MODEL_BANNER = 2;
    int MODEL_INTERACTION = 3;
    int MODEL_FULL_VIDEO = 4;
    int MODEL_REWARD_VIDEO = 5;
    int MODEL_EXPRESS = 6;
    int MODEL_EXPRESS_NATIVE = 7;

    AdFlyweight create(AdInfo adInfo);
}
