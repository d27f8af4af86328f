// Stand-in for Compose ui-unit's FontScaleConverter interface.
package unnamed;

public interface FontScaleConversion {
    float convertSpToDp(float sp);

    float convertDpToSp(float dp);
}
