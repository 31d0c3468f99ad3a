/*
 * Overrides the AndroidX API 26 typeface helper. It looks up Typeface's declared
 * createFromFamiliesWithDefault by reflection, using a signature of a family array, a String and
 * two ints, and invokes that method with a single family.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.core.graphics.TypefaceCompatApi26Impl;

public class LegacyTypefaceCreator extends TypefaceCompatApi26Impl {

	@Override
	protected Typeface createFromFamiliesWithDefault(Object object) {
		try {
			// Wraps the single family in a one-element array of the class held in mFontFamily,
			// because the reflected method takes an array.
			final Object arrayInstance = Array.newInstance(mFontFamily, 1);
			Array.set(arrayInstance, 0, object);
			// The method is static, so the receiver is null. The call passes "sans-serif" and -1
			// for both int arguments.
			return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, arrayInstance, "sans-serif", -1, -1);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> aClass) throws NoSuchMethodException {
		// Array.newInstance(aClass, 1).getClass() gives the aClass[] type needed to match the
		// signature.
		final Method createFromFamiliesWithDefault = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(aClass, 1).getClass(), String.class, int.class, int.class);
		// getDeclaredMethod can return a non-public method, so access checks are turned off before
		// invoke.
		createFromFamiliesWithDefault.setAccessible(true);
		return createFromFamiliesWithDefault;
	}
}
