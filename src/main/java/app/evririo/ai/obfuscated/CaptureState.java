/*
 * Groups the session, focus and exposure settings that camera server calls receive together.
 */
package app.evririo.ai.obfuscated;

public final class CaptureState
{
    public SessionSettings sessionState;
    public FocusSettings focusState;
    public ExposureSettings exposureState;
}
