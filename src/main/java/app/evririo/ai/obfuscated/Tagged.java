package app.evririo.ai.obfuscated;

/**
 * Declares no members, so implementing it contributes only the type.
 */
public interface Tagged {}
