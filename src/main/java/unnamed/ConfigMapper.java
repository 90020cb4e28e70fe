/*
 * Maps the value 7 to 6 and every other int to 3.
 */
package unnamed;

public final class ConfigMapper {
    public static final int mapValue(int value) {
        int result = 3;
        if(value == 7) {
            result = 6;
        }

        return result;
    }
}
