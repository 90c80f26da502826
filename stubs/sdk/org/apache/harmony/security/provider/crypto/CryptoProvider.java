// Stand-in for the "Crypto" security provider of older Android devices (part of the device's platform, not served by a registry).
package org.apache.harmony.security.provider.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * Older devices register this provider; the UKey plugin (AESCaculator) asks it for a SHA1PRNG that,
 * seeded before use, gives the same bytes for the same seed. A host that lacks it adds it with
 * Security.addProvider.
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG of older Android devices (stand-in)");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    /** SHA-1 over the seed and a counter. */
    public static final class Sha1Prng extends SecureRandomSpi {
        private byte[] seed = new byte[0];
        private long counter;

        @Override
        protected void engineSetSeed(byte[] more) {
            byte[] all = new byte[seed.length + more.length];
            System.arraycopy(seed, 0, all, 0, seed.length);
            System.arraycopy(more, 0, all, seed.length, more.length);
            seed = all;
        }

        @Override
        protected void engineNextBytes(byte[] out) {
            if (seed.length == 0) {
                engineSetSeed(engineGenerateSeed(20));
            }
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                for (int done = 0; done < out.length; ) {
                    sha1.update(seed);
                    sha1.update(Long.toString(counter++).getBytes());
                    byte[] block = sha1.digest();
                    int n = Math.min(block.length, out.length - done);
                    System.arraycopy(block, 0, out, done, n);
                    done += n;
                }
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return new SecureRandom().generateSeed(numBytes);
        }
    }
}
