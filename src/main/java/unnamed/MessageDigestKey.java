/*
 * Glide cache key wrapping a MessageDigest. It adds only the digest's algorithm name to the disk
 * cache key, so two keys with the same algorithm hash alike. It exposes a PowerSaveController as
 * its verifier.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class MessageDigestKey implements Key {
    public final PowerSaveController stateVerifier = PowerSaveController.create();
    public final MessageDigest digest;

    public MessageDigestKey(MessageDigest digest) {
        this.digest = digest;
    }

    @NonNull
    public PowerSaveController getVerifier() {
        return this.stateVerifier;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(digest.getAlgorithm().getBytes(CHARSET));
    }
}
