/*
 * Holds two untyped slots, first and second, whose meaning depends on which constructor built the
 * object. Each method casts them to the types its own role expects, so a method called on a holder
 * built for another role fails with ClassCastException. The roles are a bitmap-drawable encoder, a
 * log fan-out, a Gson response converter, a stream mark-limit reset, an error check before a
 * bitmap write, and one-key login token callbacks. Others are an upload callback, polynomial
 * arithmetic over a ModulusField (kind 7), a per-row tracker table (kind 4), and a startup task
 * queue drained on the main handler (kind 0). The polynomial methods store coefficients highest
 * degree first and keep results normalised through the (ModulusField, int[]) constructor.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.evririo.ai.utils.thread.CommonThreadPool;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.ResponseBody;

public class TaggedHolder implements FileEncoder, TokenResultListener, BodyConverter, DecodeCallbacks, LogListener, com.tencent.bugly.proguard.ah {
    /**
     * Created once by getInstance through the Context constructor. The field is volatile so the
     * double-checked locking never hands out a half-built object.
     */
    public static volatile TaggedHolder instance;
    /**
     * Only toString reads this, to choose the row-table (4) or polynomial (7) layout. Any other
     * value prints the default object string.
     */
    public final int kind;
    public Object first;
    public Object second;

    public TaggedHolder(int kind) {
        this.kind = kind;
    }

    public static TaggedHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (TaggedHolder.class) {
                if (instance == null) {
                    instance = new TaggedHolder(context);
                }
            }
        }
        // Runs on every call, not only on creation, so second always holds the most recently
        // passed context.
        instance.second = context;
        return instance;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        // Unwraps the drawable's bitmap and pairs it with the BitmapRecycler in first. The
        // BitmapFileEncoder in second writes it, so the resource must hold a BitmapDrawable.
        ResourceRef resource = (ResourceRef) obj;
        return ((BitmapFileEncoder) this.second).encode(new PooledBitmap(((BitmapDrawable) resource.get()).getBitmap(), (BitmapRecycler) this.first), file, options);
    }

    @Override
    public void forwardError(String str, Throwable th) {
        // Fans the error out to the listener and then to the sink. Either slot may be null and is
        // then skipped.
        LogListener listener = (LogListener) this.first;
        if (listener != null) {
            listener.forwardError(str, th);
        }
        LogSink sink = (LogSink) this.second;
        if (sink != null) {
            sink.write(str, th);
        }
    }

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        Gson gson = (Gson) this.first;
        // The Gson instance builds the reader, so its reader settings apply. The TypeAdapter in
        // second reads exactly one value.
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            Object result = ((TypeAdapter) this.second).read(jsonReader);
            JsonToken jsonTokenPeek = jsonReader.peek();
            JsonToken jsonToken = JsonToken.END_DOCUMENT;
            // Trailing content after the value, as in {"a":1} x, is rejected rather than ignored.
            // The finally block closes the body on success, on a parse error and on this exception
            // alike.
            if (jsonTokenPeek == jsonToken) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            responseBody.close();
        }
    }

    public void checkPendingDelayed(long j) {
        // Only the head of the queue is checked. If it is missing or not ready, nothing is posted
        // and a later call must try again.
        PendingTask pendingTask = (PendingTask) ((ConcurrentLinkedQueue) this.first).peek();
        if (pendingTask == null || !pendingTask.isReady()) {
            return;
        }
        schedulePost(j);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.TRANSFORMED;
    }

    @Override
    public void reset() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.first;
        synchronized (stream) {
            // Sets the mark limit to the current buffer length. The stream object is the lock, so
            // this write cannot interleave with other code synchronised on the same stream.
            stream.marklimit = stream.buf.length;
        }
    }

    @Override
    public void writeBitmap(Bitmap bitmap, BitmapRecycler recycler) {
        try {
            // If the stream already captured an IOException, the bitmap is handed back to the
            // recycler before the exception is rethrown. A null bitmap is skipped. With no
            // captured exception this does nothing.
            IOException exception = ((ExceptionCapturingStream) this.second).exception;
            if (exception != null) {
                if (bitmap != null) {
                    recycler.recycle(bitmap);
                }
                throw exception;
            }
        } catch (Throwable th) {
            // sneakyThrow lets the checked IOException escape a method that declares no throws
            // clause.
            throw sneakyThrow(th);
        }
    }

    public TaggedHolder add(TaggedHolder taggedHolder) {
        ModulusField field = (ModulusField) this.first;
        if (!field.equals((ModulusField) taggedHolder.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // A zero operand returns the other holder itself, with no copy, so the result may share
        // its array with an input.
        if (isZero()) {
            return taggedHolder;
        }
        if (taggedHolder.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.second;
        int[] smaller = (int[]) taggedHolder.second;
        if (larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        // The arrays are aligned at their low-order ends. For [1,2,3] + [4,5] the offset is 1,
        // sum[0]=1, sum[1]=add(4,2) and sum[2]=add(5,3). The constructor then strips any leading
        // zeros the additions produce.
        int[] sum = new int[larger.length];
        int length = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, length);
        for (int i10 = length; i10 < larger.length; i10++) {
            sum[i10] = field.add(smaller[i10 - length], larger[i10]);
        }
        return new TaggedHolder(field, sum);
    }

    public void schedulePost(long delayMillis) {
        // An empty queue posts nothing. Otherwise every call posts a fresh QueueDrainer wrapped in
        // MultiTaskRunnable kind 9, so repeated calls can queue several drains.
        if (((ConcurrentLinkedQueue) this.first).isEmpty()) {
            return;
        }
        QueueDrainer drainer = new QueueDrainer(this);
        TaskDispatcher taskDispatcher = TaskDispatchers.main;
        taskDispatcher.mainHandler.postDelayed(new MultiTaskRunnable(9, taskDispatcher, drainer), delayMillis);
    }

    public int evaluate(int a10) {
        ModulusField field = (ModulusField) this.first;
        int[] coefficients = (int[]) this.second;
        int i10 = 0;
        int i11 = 1;
        // At zero, only the constant term (the last coefficient) survives.
        if (a10 == 0) {
            return getCoefficientFromEnd(0);
        }
        // At one, every power is 1, so the value is just the field sum of all coefficients.
        if (a10 == 1) {
            int length = coefficients.length;
            int sum = 0;
            while (i10 < length) {
                sum = field.add(sum, coefficients[i10]);
                i10++;
            }
            return sum;
        }
        // Horner's rule from the highest degree down. For [2,3,4] at 5 this computes add(mul(5,
        // add(mul(5,2),3)), 4), which is 2·25+3·5+4 reduced by the field.
        int result = coefficients[0];
        int length2 = coefficients.length;
        while (i11 < length2) {
            result = field.add(field.multiply(a10, result), coefficients[i11]);
            i11++;
        }
        return result;
    }

    public GridPositionTracker findNearbyEntry(int position) {
        GridPositionTracker nearby;
        GridPositionTracker[] trackers = (GridPositionTracker[]) this.second;
        // The position must lie within the table's rows, because the exact lookup has no bounds
        // check.
        GridPositionTracker exact = trackers[toIndex(position)];
        if (exact != null) {
            return exact;
        }
        // Searches outward up to 4 slots. At each distance the earlier row is tried before the
        // later one, and null is returned if all 8 neighbours are empty. The neighbour probes are
        // bounds-checked.
        for (int i10 = 1; i10 < 5; i10++) {
            int index = toIndex(position) - i10;
            if (index >= 0) {
                GridPositionTracker before = trackers[index];
                if (before != null) {
                    return before;
                }
            }
            int index2 = toIndex(position) + i10;
            if (index2 < trackers.length && (nearby = trackers[index2]) != null) {
                return nearby;
            }
        }
        return null;
    }

    public int getCoefficientFromEnd(int degree) {
        int[] coefficients = (int[]) this.second;
        // Degree 0 is the last element. The degree must not exceed getDegree().
        return coefficients[(coefficients.length - 1) - degree];
    }

    @Override
    public void log(String str) {
        // The same fan-out as forwardError, with a null throwable passed to the sink.
        LogListener listener = (LogListener) this.first;
        if (listener != null) {
            listener.log(str);
        }
        LogSink sink = (LogSink) this.second;
        if (sink != null) {
            sink.write(str, null);
        }
    }

    public int getDegree() {
        // The zero polynomial [0] reports degree 0.
        return ((int[]) this.second).length - 1;
    }

    public int toIndex(int position) {
        // Rows are stored offset by minRow. With minRow 3, position 5 maps to index 2.
        return position - ((RowBounds) this.first).minRow;
    }

    public boolean isZero() {
        // Checking only the leading coefficient is enough because the normalising constructor
        // leaves a leading 0 only in [0].
        return ((int[]) this.second)[0] == 0;
    }

    @Override
    public void onTokenFailed(String str) {
        LoginCallback loginCallback = (LoginCallback) this.first;
        OneKeyLoginHelper oneKeyLoginHelper = (OneKeyLoginHelper) this.second;
        // The loading indicator is hidden first. The login page is quit and the listener cleared
        // at the end, whatever the result.
        oneKeyLoginHelper.authHelper.hideLoginLoading();
        try {
            // Every code except "700000" is reported to the callback. A parse failure is reported
            // with the exception message.
            if (!"700000".equals(TokenRet.fromJson(str).getCode()) && loginCallback != null) {
                loginCallback.onLoginFailed(str);
            }
        } catch (Exception e10) {
            e10.printStackTrace();
            if (loginCallback != null) {
                loginCallback.onLoginFailed(e10.getMessage());
            }
        }
        oneKeyLoginHelper.authHelper.quitLoginPage();
        oneKeyLoginHelper.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String str) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(str);
            "600001".equals(tokenRet.getCode());
            // Only "600000" proceeds. Any other code does nothing. On success the auth listener is
            // cleared and the token is handed to MultiTaskRunnable kind 0 on the UI thread.
            if ("600000".equals(tokenRet.getCode())) {
                String token = tokenRet.getToken();
                ((OneKeyLoginHelper) this.second).authHelper.setAuthListener(null);
                CommonThreadPool.runOnUi(new MultiTaskRunnable(0, this, token));
            }
        } catch (Exception e10) {
            e10.printStackTrace();
            ((LoginCallback) this.first).onLoginFailed(e10.getMessage());
        }
    }

    public TaggedHolder multiplyByScalar(int scalar) {
        int[] coefficients = (int[]) this.second;
        ModulusField field = (ModulusField) this.first;
        // Zero returns the field's shared zero polynomial, and one returns this holder itself.
        // Only other scalars allocate a new array.
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int length = coefficients.length;
        int[] product = new int[length];
        for (int i10 = 0; i10 < length; i10++) {
            product[i10] = field.multiply(coefficients[i10], scalar);
        }
        return new TaggedHolder(field, product);
    }

    public TaggedHolder multiply(TaggedHolder taggedHolder) {
        ModulusField field = (ModulusField) this.first;
        if (!field.equals((ModulusField) taggedHolder.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero() || taggedHolder.isZero()) {
            return field.zero;
        }
        int[] left = (int[]) this.second;
        int length = left.length;
        int[] right = (int[]) taggedHolder.second;
        int length2 = right.length;
        // Schoolbook convolution: a product of lengths n and m has n+m-1 coefficients. For
        // [1,2]×[3,4], product[1] = 1·4 + 2·3, reduced by the field.
        int[] product = new int[(length + length2) - 1];
        for (int i10 = 0; i10 < length; i10++) {
            int coefficient = left[i10];
            for (int i12 = 0; i12 < length2; i12++) {
                int i13 = i10 + i12;
                product[i13] = field.add(product[i13], field.multiply(coefficient, right[i12]));
            }
        }
        return new TaggedHolder(field, product);
    }

    public TaggedHolder subtract(TaggedHolder taggedHolder) {
        ModulusField field = (ModulusField) this.first;
        if (!field.equals((ModulusField) taggedHolder.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (taggedHolder.isZero()) {
            return this;
        }
        ModulusField otherField = (ModulusField) taggedHolder.first;
        int[] coefficients = (int[]) taggedHolder.second;
        int length = coefficients.length;
        int[] negated = new int[length];
        // For coefficient 5 the result is 924. A 0 stays 0, because 929 % 929 is 0.
        for (int i10 = 0; i10 < length; i10++) {
            int coefficient = coefficients[i10];
            otherField.getClass();
            // additive inverse modulo 929
            negated[i10] = (929 - coefficient) % 929;
        }
        // Reuses add, so the field check runs again and leading zeros are stripped.
        return add(new TaggedHolder(otherField, negated));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                try (Formatter formatter = new Formatter()) {
                    int row = 0;
                    // Rows are numbered from 0, not from minRow. An empty slot prints blank
                    // columns, and a filled one prints cursor and spanY.
                    for (GridPositionTracker tracker : (GridPositionTracker[]) this.second) {
                        if (tracker == null) {
                            formatter.format("%3d:    |   %n", Integer.valueOf(row));
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(row), Integer.valueOf(tracker.cursor), Integer.valueOf(tracker.spanY));
                        }
                        row++;
                    }
                    return formatter.toString();
                }
            case 7:
                // Terms run from the highest degree down, and zero terms are skipped. A
                // coefficient of 1 is printed only for the constant, so [1,0,3] gives "x^2 + 3".
                StringBuilder sb2 = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficientFromEnd = getCoefficientFromEnd(degree);
                    if (coefficientFromEnd != 0) {
                        if (coefficientFromEnd < 0) {
                            sb2.append(" - ");
                            coefficientFromEnd = -coefficientFromEnd;
                        } else if (sb2.length() > 0) {
                            sb2.append(" + ");
                        }
                        if (degree == 0 || coefficientFromEnd != 1) {
                            sb2.append(coefficientFromEnd);
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb2.append('x');
                            } else {
                                sb2.append("x^");
                                sb2.append(degree);
                            }
                        }
                    }
                }
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Stores the arguments in order, the first into first and the second into second.
     */
    public TaggedHolder(int i10, Object obj, Object obj2) {
        this.kind = i10;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the arguments swapped, obj into second and obj2 into first. z10 is ignored.
     */
    public TaggedHolder(int i10, Object obj, Object obj2, boolean z10) {
        this.kind = i10;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public void a(boolean z, String str) {
        // A failed upload leaves the beans untouched. On success, every bean in first gets the
        // same timestamp in f and is passed with true to r.a along with the r in second.
        if (z) {
            com.tencent.bugly.proguard.al.c("[UserInfo] Successfully uploaded user info.");
            long timeInMillis = System.currentTimeMillis();
            for (UserInfoBean userInfoBean : (List<UserInfoBean>) this.first) {
                userInfoBean.f = timeInMillis;
                com.tencent.bugly.proguard.r.a((com.tencent.bugly.proguard.r) this.second, userInfoBean, true);
            }
        }
    }

    public TaggedHolder(ModulusField field, int[] coefficients) {
        this.kind = 7;
        // Empty input is rejected. Leading zeros are stripped, so [0,0,5,1] becomes [5,1], and all
        // zeros collapse to [0].
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.first = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int i10 = 1;
            while (i10 < length && coefficients[i10] == 0) {
                i10++;
            }
            if (i10 == length) {
                this.second = new int[]{0};
                return;
            }
            int i11 = length - i10;
            this.second = new int[i11];
            System.arraycopy(coefficients, i10, (int[]) this.second, 0, i11);
        } else {
            // A polynomial with no leading zero keeps the caller's array itself, so later changes
            // to that array change the polynomial.
            this.second = coefficients;
        }
    }

    public TaggedHolder(RowBounds bounds) {
        this.kind = 4;
        this.first = new RowBounds(bounds);
        // One slot per row, both bounds included. minRow 2 and maxRow 5 give 4 slots.
        this.second = new GridPositionTracker[(bounds.maxRow - bounds.minRow) + 1];
    }

    public TaggedHolder(Context context) {
        this.kind = 0;
        ConcurrentLinkedQueue concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        this.first = concurrentLinkedQueue;
        this.second = context;
        // The task is queued before scheduling so that schedulePost sees a non-empty queue and
        // posts at once.
        concurrentLinkedQueue.add(new StartupTask(this));
        schedulePost(0L);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
