/*
 * Binds TypeRegistry.Entry to TypeBinding without adding any members of its own.
 */
package unnamed;

public final class EmptyTypeBinding implements TypeBinding<TypeRegistry.Entry> {

}
