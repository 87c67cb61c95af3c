package videoplayer.hdvideo.player;

/**
 * One entry of the fetched ad config (Splash_Screen.adConfigs), plus the AdMob unit ids and
 * switches the screens read. The ids are AdMob's published test units.
 */
public class AdConfig extends AppItem {
    public static boolean admobEnabled = true;
    // Off, the learn video click opens the video without an interstitial.
    public static boolean learnVideoEnabled = true;
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String adUnitId = admobBannerId;
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
}
