/*
 * Immutable pair of a source element and the annotation found on it, with shortcuts to its name
 * and type.
 */
package me.garsavio.g7anno.processor2;

import java.lang.annotation.Annotation;

import javax.lang.model.element.Element;
import javax.lang.model.type.TypeMirror;

/**
 * One annotated field or method with its annotation, as CodeGenerator reads it.
 */
public class AnnotatedTarget {

	private final Element element;
	private final Annotation annotation;

	public AnnotatedTarget(Element element, Annotation annotation) {
		this.element = element;
		this.annotation = annotation;
	}

	public Annotation getAnnotation() {
		return annotation;
	}

	public Element getElement() {
		return element;
	}

	/**
	 * The bare name, e.g. "onClick" for a method, without the enclosing type or parameters.
	 */
	public String getSimpleName() {
		return element.getSimpleName().toString();
	}

	/** The field type, or the method type for a method, e.g. "(android.view.View)void". */
	public TypeMirror getElementType() {
		return element.asType();
	}

	@Override
	public String toString() {
		// Reads as the annotation's simple name, then "on", then the enclosing element and the
		// element.
		return annotation.annotationType().getSimpleName() + " on " + element.getEnclosingElement() + "." + element;
	}
}
