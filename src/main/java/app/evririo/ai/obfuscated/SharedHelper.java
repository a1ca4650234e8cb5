/*
 * Helper whose single delegate field each method casts to the type it needs: a Context for
 * preferences, a GaloisField for Reed-Solomon decoding, a result listener, or a MessageDispatcher.
 * The constructors and the two lazy singletons decide what the delegate holds, so each method
 * works only on an instance built for it; any other delegate makes the cast throw
 * ClassCastException. Static lock objects separately guard service binding, listener notification
 * and the secondary singleton.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.ss.bytertc.audio.device.router.device.HWEarBackDeviceSupport;

import java.util.HashMap;

public class SharedHelper {
    public static final Object BIND_LOCK = new Object();
    public static final Object INIT_LOCK = new Object();
    public static final Object INSTANCE_LOCK = new Object();
    public static final Object LISTENER_LOCK = new Object();
    /**
     * Volatile so the unlocked first check in getInstance sees either null or a fully built
     * instance.
     */
    public static volatile SharedHelper sInstance;
    /**
     * Not volatile; it is read and written only inside INSTANCE_LOCK.
     */
    public static SharedHelper sSecondInstance;
    public Object delegate;

    public SharedHelper(Object obj) {
        this.delegate = obj;
    }

    /**
     * Double-checked lazy singleton that keeps the first Context passed; later calls return that
     * same instance whatever context they pass.
     */
    public static SharedHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedHelper.class) {
                if (sInstance == null) {
                    SharedHelper sharedHelper = new SharedHelper();
                    sharedHelper.delegate = context;
                    sInstance = sharedHelper;
                }
            }
        }
        return sInstance;
    }

    /**
     * Writes one long under the given key and commits synchronously. The method is synchronized on
     * the instance, so two writes through one helper never interleave. It needs the Context
     * delegate that getInstance sets.
     */
    public synchronized void saveLong(String str, long j) {
        SharedPreferences.Editor edit = ((Context) this.delegate).getSharedPreferences("sp_client_report_status", 4).edit();
        edit.putLong(str, j);
        edit.commit();
    }

    /**
     * Binds to the service class named str in a fixed external package. A null context does
     * nothing. A SecurityException is caught and its message discarded, so the caller gets no sign
     * that binding failed.
     */
    public static void bindAudioEngine(Context context, ServiceConnection serviceConnection, String str) {
        synchronized (BIND_LOCK) {
            if (context != null) {
                Intent intent = new Intent();
                intent.setClassName("com.huawei.multimedia.audioengine", str);
                try {
                    context.bindService(intent, serviceConnection, 1);
                } catch (SecurityException e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Case 6 gives a fresh HashMap delegate; any other value uses DefaultValues.DEFAULT.
     */
    public SharedHelper(int i) {
        switch (i) {
            case 6:
                this.delegate = new HashMap<>();
                new HashMap<>();
                return;
            default:
                this.delegate = DefaultValues.DEFAULT;
                return;
        }
    }

    /**
     * Stores the two ints as an IntPair delegate.
     */
    public SharedHelper(int i, int i2) {
        this.delegate = new IntPair(i, i2);
    }

    public SharedHelper() {
    }

    /**
     * Lazily creates the secondary instance with a null delegate; unlike getInstance, it takes
     * INSTANCE_LOCK on every call.
     */
    public static SharedHelper getSecondaryInstance() {
        SharedHelper sharedHelper;
        Object obj = INSTANCE_LOCK;
        synchronized (obj) {
            if (sSecondInstance == null) {
                SharedHelper sharedHelper2 = new SharedHelper();
                sharedHelper2.delegate = null;
                sSecondInstance = sharedHelper2;
            }
            sharedHelper = sSecondInstance;
        }
        return sharedHelper;
    }

    /**
     * Reed-Solomon error correction over the delegate's Galois field; corrects {@code received} in place
     * and returns the number of corrected positions.
     */
    public int correctErrors(int[] received, int twoS) throws ReedSolomonException {
        // Syndromes are computed from coefficients, which starts as received and is replaced only
        // when leading zeros are trimmed; the corrections at the end are applied to received
        // itself.
        int[] coefficients = received;
        GaloisField field = (GaloisField) this.delegate;
        // An empty array has no polynomial, so it is rejected before any work is done.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        if (length > 1 && received[0] == 0) {
            // strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++;
            }
            // All-zero input becomes the single zero coefficient, e.g. {0,0,0} becomes {0}.
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                // Example: {0,0,5,7} has firstNonZero 2, so coefficients becomes {5,7}.
                int trimmedLength = length - firstNonZero;
                coefficients = new int[trimmedLength];
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength);
            }
        }
        // One syndrome is computed for each of the twoS check symbols.
        int[] syndromes = new int[twoS];
        boolean noError = true;
        for (int k = 0; k < twoS; k++) {
            // Syndrome k evaluates the polynomial at the field element expTable[generatorBase +
            // k].
            int point = field.expTable[field.generatorBase + k];
            int value;
            // At 0 only the constant term survives, and here that is the last coefficient, because
            // coefficients run from the highest degree down.
            if (point == 0) {
                value = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                value = 0;
                for (int coefficient : coefficients) {
                    GaloisField sharedField = GaloisField.DEFAULT_FIELD;
                    value ^= coefficient;
                }
            } else {
                // Horner's rule: multiply the running value by the point and add the next
                // coefficient, so {5,7} at p gives 5*p ^ 7.
                value = coefficients[0];
                int count = coefficients.length;
                for (int j = 1; j < count; j++) {
                    value = field.multiply(point, value) ^ coefficients[j];
                }
            }
            // Syndromes are stored in reverse order of k, so syndromes[0] holds the one for k =
            // twoS - 1.
            syndromes[(twoS - 1) - k] = value;
            if (value != 0) {
                noError = false;
            }
        }
        // When every syndrome is zero the word is already a codeword, so nothing is changed and 0
        // is returned.
        if (noError) {
            return 0;
        }
        GaloisPolynomial r = new GaloisPolynomial(field, syndromes);
        GaloisPolynomial rLast = field.buildMonomial(twoS, 1);
        GaloisPolynomial zero = field.zero;
        // r must start as the higher-degree polynomial for the division, so x^twoS and the
        // syndrome polynomial are swapped when needed.
        if (rLast.degree() >= r.degree()) {
            GaloisPolynomial swap = rLast;
            rLast = r;
            r = swap;
        }
        // t and tLast hold the running multipliers of the syndrome polynomial, starting at 1 and
        // 0.
        GaloisPolynomial t = field.one;
        GaloisPolynomial tLast = zero;
        // extended Euclidean algorithm until the remainder degree drops below twoS / 2
        while (rLast.degree() * 2 >= twoS) {
            // A zero divisor before the remainder degree falls below twoS / 2 leaves the algorithm
            // unable to continue, so decoding fails.
            if (rLast.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // Long division of r by rLast: each step cancels r's leading term, using the inverse
            // of rLast's leading coefficient, and adds that term to the quotient.
            int leadingInverse = field.inverse(rLast.coefficient(rLast.degree()));
            GaloisPolynomial quotient = zero;
            while (r.degree() >= rLast.degree() && !r.isZero()) {
                int degreeDiff = r.degree() - rLast.degree();
                int scale = field.multiply(r.coefficient(r.degree()), leadingInverse);
                quotient = quotient.add(field.buildMonomial(degreeDiff, scale));
                r = r.add(rLast.multiplyByMonomial(degreeDiff, scale));
            }
            // The next multiplier is quotient * t + tLast; subtraction equals addition under XOR.
            GaloisPolynomial nextT = quotient.multiply(t).add(tLast);
            // The remainder must end below the divisor's degree, or the outer loop could not
            // shrink.
            if (r.degree() >= rLast.degree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + r + ", rLast: " + rLast);
            }
            // Shift the pair: the remainder becomes rLast and the old divisor becomes r, and t
            // moves in step.
            GaloisPolynomial reduced = r;
            r = rLast;
            rLast = reduced;
            tLast = t;
            t = nextT;
        }
        // sigma is scaled so that its constant term is 1; a zero constant term cannot be scaled
        // that way, so decoding fails.
        int sigmaTildeAtZero = t.coefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        // Scaling t and the last remainder by the same inverse gives the error locator sigma and
        // the error evaluator omega.
        GaloisPolynomial[] sigmaOmega = {t.multiplyScalar(inverse), rLast.multiplyScalar(inverse)};
        GaloisPolynomial sigma = sigmaOmega[0];
        GaloisPolynomial omega = sigmaOmega[1];
        // The locator's degree is the number of errors to locate.
        int numErrors = sigma.degree();
        int[] errorLocations;
        // With one error sigma is 1 + X*x, so its degree-1 coefficient is the location X and no
        // root search is needed.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.coefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Tries every non-zero field element; each root i of sigma is the inverse of an error
            // location, so inverse(i) is stored. The search stops once numErrors roots are found.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            // Fewer roots than the locator's degree means the errors cannot be placed, so the word
            // is rejected.
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int locationCount = errorLocations.length;
        int[] magnitudes = new int[locationCount];
        // Forney-style magnitude: omega at the inverse location, divided by the product of (1 +
        // X_j / X_i) over every other location j.
        for (int i = 0; i < locationCount; i++) {
            int locationInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], locationInverse);
                    // Flipping the lowest bit is XOR with 1, i.e. adding 1 in this field, which
                    // turns term into 1 + term.
                    if ((term & 1) == 0) {
                        term |= 1;
                    } else {
                        term &= -2;
                    }
                    denominator = field.multiply(denominator, term);
                }
            }
            magnitudes[i] = field.multiply(omega.evaluateAt(locationInverse), field.inverse(denominator));
            // With a non-zero generator base the syndromes start at a higher power, so the
            // magnitude takes an extra factor of the inverse location.
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitudes[i], locationInverse);
            }
        }
        for (int errorIndex = 0; errorIndex < errorLocations.length; errorIndex++) {
            // The log of a location is a power of x counted back from the last element; in a
            // 10-symbol word, a location whose log is 2 corrects index 9 - 2 = 7.
            int lastIndex = received.length - 1;
            int location = errorLocations[errorIndex];
            // Zero has no logarithm, so it cannot name a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - field.logTable[location];
            // A power beyond the word's length cannot be a real position.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR adds the magnitude, which in this field removes the error at that position.
            received[position] ^= magnitudes[errorIndex];
        }
        return errorLocations.length;
    }

    /**
     * Delivers the result code under LISTENER_LOCK, so it never overlaps other sections holding
     * that lock; a null listener delegate makes the call a no-op.
     */
    public void notifyResult(int i) {
        synchronized (LISTENER_LOCK) {
            HWEarBackDeviceSupport hWEarBackDeviceSupport = (HWEarBackDeviceSupport) this.delegate;
            if (hWEarBackDeviceSupport != null) {
                hWEarBackDeviceSupport.onResult(i);
            }
        }
    }

    /**
     * The started check and the send happen under the dispatcher's own lock, so nothing is posted
     * before the dispatcher has started.
     */
    public void sendPendingMessage() {
        synchronized (((MessageDispatcher) this.delegate).lock) {
            MessageDispatcher dispatcher = (MessageDispatcher) this.delegate;
            if (dispatcher.started) {
                dispatcher.handler.obtainMessage(2131297743).sendToTarget();
            }
        }
    }
}
