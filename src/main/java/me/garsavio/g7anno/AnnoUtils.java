/*
 * Helpers for the annotation processor: shared class-type codes, the package and names for
 * generated classes, and a hierarchy check on compile-time type mirrors.
 */
package me.garsavio.g7anno;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;

public class AnnoUtils {

	public static final int CLASS_TYPE_ACTIVITY = 1;
	public static final int CLASS_TYPE_FRAGMENT = 2;
	public static final int CLASS_TYPE_FRAGMENT_V4 = 3;
	public static final int CLASS_TYPE_GENERAL = 4;
	public static final int CLASS_TYPE_CONTEXT = 5;

	public static final String GENERATED_PATH = "me.garsavio.g7anno.generated";
	public static final String DIVIDER = "$";
	public static final String MAP_BUILDER_CLASS = "MapBuilder";

	/**
	 * Appends the divider and "$Processor", so "Foo" becomes "Foo$$Processor", the same suffix
	 * ProcessorLocator looks up at runtime.
	 */
	public static final String getProcessorSimpleName(String className) {
		return className + DIVIDER + "$Processor";
	}

	/**
	 * Matches by comparing the mirror's string form, then recurses into the superclass and every
	 * interface; a root type's superclass is not a DeclaredType, which ends the recursion with
	 * false.
	 */
	public static boolean isSubtypeOfType(TypeMirror typeMirror, String otherType) {
		if (otherType.equals(typeMirror.toString())) {
			return true;
		}
		if (!(typeMirror instanceof DeclaredType)) {
			return false;
		}
		DeclaredType declaredType = (DeclaredType) typeMirror;
		Element element = declaredType.asElement();
		if (!(element instanceof TypeElement)) {
			return false;
		}
		TypeElement typeElement = (TypeElement) element;
		TypeMirror superType = typeElement.getSuperclass();
		if (isSubtypeOfType(superType, otherType)) {
			return true;
		}
		for (TypeMirror interfaceType : typeElement.getInterfaces()) {
			if (isSubtypeOfType(interfaceType, otherType)) {
				return true;
			}
		}
		return false;
	}
}
