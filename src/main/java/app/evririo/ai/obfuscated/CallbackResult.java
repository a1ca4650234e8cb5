/*
 * Model for a push callback result, carrying the command, content, response code and package
 * names, with a constant type value and a readable text form.
 */
package app.evririo.ai.obfuscated;

import com.heytap.msp.push.mode.BaseMode;

public final class CallbackResult extends BaseMode {
    public int mCommand;
    public String mContent;
    public int mResponseCode;
    public String mAppPackage;
    public String miniProgramPkg;

    @Override
    public final int getType() {
        // Always returns 4105 as this model's type, independent of any field.
        return 4105;
    }

    @Override
    public final java.lang.String toString() {
        // The register id and SDK version are written as the literal text null, not read from
        // fields; the last value and the closing brace are added by AppUtils.appendStringAndChar.
        StringBuilder b = new StringBuilder("CallBackResult{, mRegisterID='null', mSdkVersion='null', mCommand=");
        b.append(this.mCommand);
        b.append("', mContent='");
        b.append(this.mContent);
        b.append("', mAppPackage=");
        b.append(this.mAppPackage);
        b.append("', mResponseCode=");
        b.append(this.mResponseCode);
        b.append(", miniProgramPkg=");
        return AppUtils.appendStringAndChar(b, this.miniProgramPkg, '}');
    }
}
