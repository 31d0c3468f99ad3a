/*
 * Builds Kotlin reflection objects from the kotlin.jvm.internal reference types. The create, new
 * and getOrCreate methods wrap their arguments in a new reference object on every call, while the
 * as methods return their argument unchanged, typed as the reflection interface it already
 * implements. renderFunctionType names a function by its class's first generic interface.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PackageReference;
import kotlin.jvm.internal.TypeParameterReference;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KTypeProjection;

public class ReflectionFactory {
  public KType createType(KClassifier classifier, List<KTypeProjection> arguments, boolean isMarkedNullable) {
    return new TypeReference(classifier, arguments, isMarkedNullable);
  }

  public KClass newClassReference(Class clazz) {
    return new ClassReference(clazz);
  }

  public String renderFunctionType(FunctionBase function) {
    // Index 0 requires the class to implement at least one interface; for example
    // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" is returned as
    // "Function1<java.lang.String, kotlin.Unit>".
    String interfaceName = function.getClass().getGenericInterfaces()[0].toString();
    // strips the 21-character "kotlin.jvm.functions." prefix
    return !interfaceName.startsWith("kotlin.jvm.functions.")?  interfaceName :  interfaceName.substring(21);
  }

  public String renderLambdaType(Lambda lambda) {
    // A Lambda is a FunctionBase, so it is rendered the same way.
    return this.renderFunctionType(lambda);
  }

  public KDeclarationContainer getOrCreatePackage(Class clazz, String name) {
    return new PackageReference(clazz, name);
  }

  public KFunction asKFunction(FunctionReference fn) {
    return fn;
  }

  public KTypeParameter asKTypeParameter(TypeParameterReference typeParameter) {
    return typeParameter;
  }
}
