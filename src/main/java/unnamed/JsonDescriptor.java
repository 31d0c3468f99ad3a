/*
 * Describes a serializable structure: its serial name, kind and nullability, plus child elements
 * looked up by position or name.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

public interface JsonDescriptor {
    JsonDescriptor getElementDescriptor(int index);

    int getElementIndex(String name);

    String getElementName(int index);

    int getElementsCount();

    SerialKind getKind();

    String getSerialName();

    boolean isNullable();

    final class DefaultImpls {
        /**
         * Default for implementers is not nullable.
         */
        public static boolean isNullable(JsonDescriptor jsonDescriptor) {
            return false;
        }
    }
}
