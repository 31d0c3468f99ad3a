package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds a Typeface from a single font family through Typeface's non-public
 * createFromFamiliesWithDefault, reached by reflection.
 */
public class LegacyTypefaceCreator extends FontFamilyTypefaceCreator {

	@Override
	protected Typeface createTypeface(Object object) {
		try {
			// The method takes an array of families, so the one family goes into a one-element
			// array of the runtime family class.
			final Object arrayInstance = Array.newInstance(fontFamilyClass, 1);
			Array.set(arrayInstance, 0, object);
			return (Typeface) createFromFamiliesWithDefaultMethod.invoke(null, arrayInstance, "sans-serif", -1, -1);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Method findCreateMethod(Class<?> aClass) throws NoSuchMethodException {
		// Reflection needs the exact parameter types, so the array class is built from aClass.
		// setAccessible is needed because the method isn't public.
		final Method createFromFamiliesWithDefault = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(aClass, 1).getClass(), String.class, int.class, int.class);
		createFromFamiliesWithDefault.setAccessible(true);
		return createFromFamiliesWithDefault;
	}
}
