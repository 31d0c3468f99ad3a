package unnamed;

import java.util.List;

public class ReflectionFactory {
  public ReflectedType createType(ReflectedClassifier classifier, List<TypeArgument> arguments, boolean isMarkedNullable) {
    return new TypeRef(classifier, arguments, isMarkedNullable);
  }

  public ReflectedClass newClassReference(Class clazz) {
    return new ClassRef(clazz);
  }

  /**
   * Only that prefix is removed, e.g. "kotlin.jvm.functions.Function1<…>" becomes "Function1<…>",
   * and any other name is returned unchanged.
   */
  public String renderFunctionType(ArityFunction function) {
    // Index 0 throws ArrayIndexOutOfBoundsException if the class implements no interface.
    String interfaceName = function.getClass().getGenericInterfaces()[0].toString();
    // strips the 21-character "kotlin.jvm.functions." prefix
    return !interfaceName.startsWith("kotlin.jvm.functions.")?  interfaceName :  interfaceName.substring(21);
  }

  public String renderLambdaType(LambdaFunction lambda) {
    return this.renderFunctionType(lambda);
  }

  public DeclarationContainer getOrCreatePackage(Class clazz, String name) {
    return new PackageRef(clazz, name);
  }

  /**
   * Returns the same reference it was given, so no wrapping or copying happens.
   */
  public ReflectedFunction asKFunction(FunctionRef fn) {
    return fn;
  }

  public ReflectedTypeParameter asKTypeParameter(TypeParameterRef typeParameter) {
    return typeParameter;
  }
}
