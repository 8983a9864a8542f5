package com.my.game.zuma.json;

public class MathUtils {
	
    /**
     * Get the float value of an object. It returns the
     * defaultValue if the object is not a Number.
     * @param opt The object.
     * @param defaultValue The default value.
     * @return The float value.
     */
    public static float asFloat(final Object opt, float defaultValue)  {
        float fvalue = defaultValue; 
        // Null and non-Number values, including numeric strings, fall back to defaultValue.
        if (opt instanceof Number)  {
            fvalue = ((Number) opt).floatValue();
        }
        return fvalue;
    }

    public static float asFloat(final Object opt)  { 
        return asFloat(opt, 0);
    }
    

	public static float toRadians(float degrees) {
		// Multiplies by π/180, so 90 degrees gives about 1.5708.
		return com.badlogic.gdx.math.MathUtils.degreesToRadians * degrees;
	}

}
