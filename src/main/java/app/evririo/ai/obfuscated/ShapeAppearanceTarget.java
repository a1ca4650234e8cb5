package app.evririo.ai.obfuscated;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(final ShapeAppearanceSpec p0);
}
