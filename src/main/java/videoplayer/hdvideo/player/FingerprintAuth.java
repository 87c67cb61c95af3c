package videoplayer.hdvideo.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint check over the platform FingerprintManager (API 23 and later). The lock screens ask
 * isFingerprintAvailable() first and then startAuthentication(), which reports a match to
 * AuthCallback.onSuccess() and a rejected finger or a sensor error to onError().
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuth {

    public interface AuthCallback {
        void onError(String error);

        void onSuccess();
    }

    private final FingerprintManager fingerprintManager;
    private final CancellationSignal cancellationSignal;
    private AuthCallback authCallback;

    public FingerprintAuth(Context context, CancellationSignal cancellationSignal) {
        // Null on devices without the fingerprint feature.
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.cancellationSignal = cancellationSignal;
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    /** True when the device has a fingerprint sensor and at least one enrolled print. */
    public boolean isFingerprintAvailable() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    public void startAuthentication() {
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                authCallback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                authCallback.onError("Fingerprint not recognized");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                authCallback.onError(String.valueOf(errString));
            }
        }, null);
    }
}
