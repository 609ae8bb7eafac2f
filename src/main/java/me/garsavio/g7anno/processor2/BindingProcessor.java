/*
 * Collects the supported annotations from each processing round and groups the annotated classes,
 * fields and methods into one BindingClass per enclosing class. It then writes a generated source
 * for each group. process loads each annotation's Class by name, processAnnotation filters
 * elements through isValidForAnnotation, and addElement files them into a TreeMap keyed by package
 * plus the dollar-joined outer class name. generateProcessors links every BindingClass to the one
 * for its nearest annotated superclass before asking it for its source text. The map is built
 * fresh in each round, so groupings and parent links never span rounds.
 */
package me.garsavio.g7anno.processor2;

import java.io.IOException;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

import me.garsavio.g7anno.AnnoUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.FullScreen;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

public class BindingProcessor extends AbstractProcessor {
	
	private Elements elementUtils;
	private Types typeUtils;
	/**
	 * Filer for generated sources; it is assigned in init, which the processing environment calls
	 * before any process call.
	 */
	private Filer filer;
	
	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public Set<String> getSupportedAnnotationTypes() {
		Set<String> annotations = new LinkedHashSet<String>();
		annotations.add(ContentView.class.getCanonicalName());
		annotations.add(FullScreen.class.getCanonicalName());
		annotations.add(ViewBinding.class.getCanonicalName());
		annotations.add(ClickResponder.class.getCanonicalName());
		annotations.add(BroadcastResponder.class.getCanonicalName());
		annotations.add(IntentArgs.class.getCanonicalName());
		return annotations;
	}
	
	@Override
	public void init(ProcessingEnvironment processingEnv) {
		super.init(processingEnv);
		elementUtils = processingEnv.getElementUtils();
		typeUtils = processingEnv.getTypeUtils();
		filer = processingEnv.getFiler();
		
		// Every option passed to the processor is echoed to standard output as key ===> value.
		Map<String, String> options = processingEnv.getOptions();
		for(String key : options.keySet()){
			System.out.println(key + " ===> " + options.get(key));
		}
	}
	
	@Override
	public boolean process(Set<? extends TypeElement> annotations,
			RoundEnvironment roundEnv) {
		
		// Keys are full binding class names such as "com.app.Outer$Inner"; as a TreeMap it makes
		// later generation run in key order.
		TreeMap<String, BindingClass> contentClassMap = new TreeMap<String, BindingClass>();
		for(TypeElement anno : annotations){
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Annotation> annotationCls = (Class<? extends Annotation>)Class.forName(anno.asType().toString());
				System.out.println("processing " + annotationCls.getCanonicalName());
				processAnnotation(contentClassMap, roundEnv, annotationCls);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		generateProcessors(contentClassMap);
		
		// Returning true claims these annotations, so no later processor is offered them.
		return true;
	}
	
	private void generateProcessors(Map<String, BindingClass> bindingClasses) {
		for(String bindingClassName : bindingClasses.keySet()){
			System.out.println("Generating for " + bindingClassName);
			try {
				String processorClassName = AnnoUtils.getProcessorSimpleName(bindingClassName);
				
				BindingClass n = bindingClasses.get(bindingClassName);
				// Walks up the superclass chain from the annotated class. Each step moves p to its
				// superclass and looks for a BindingClass whose enclosing class has the same type
				// string. The first match is the nearest annotated ancestor and becomes the
				// parent. Reaching java.lang.Object or a null superclass ends the walk with no
				// parent set.
				TypeElement p = (TypeElement) n.getEnclosingClass();
				boolean foundParent = false;
				do{
					TypeMirror parentTypeMirror = p.getSuperclass();
					if(parentTypeMirror != null && !parentTypeMirror.toString().equals("java.lang.Object")){
						p = (TypeElement) ((DeclaredType)parentTypeMirror).asElement();
					}
					else{
						break;
					}
					for(BindingClass pn : bindingClasses.values()){
						if(pn.getEnclosingClass().asType().toString().equals(p.asType().toString())){
							n.setParentBindingClass(pn);
							foundParent = true;
							break;
						}
					}
				} while(!foundParent);
				
				// Any exception while linking or writing is printed, and only this binding class
				// is skipped; the others are still generated.
				Writer writer = filer.createSourceFile(processorClassName).openWriter();
				writer.write(n.brewSource());
				writer.flush();
				writer.close();
			} catch(Exception e){
				System.out.println("cannot write binding class source: " + bindingClassName);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Emits one MapBuilder class whose build method puts an entry for each binding class, in map
	 * key order. Each entry maps the enclosing class's canonical name to its generated class.
	 * Nothing is written when the map is empty.
	 */
	private void generateMapBuilder(Map<String, BindingClass> bindingClasses) {
		if(!bindingClasses.isEmpty()){
			try {
				StringBuilder mapBuilderSB = new StringBuilder();
				mapBuilderSB.append("/***** Auto-generated by G7Anno. DO NOT modify! *****/\r\n\r\n");
				mapBuilderSB.append("package ").append("me.garsavio.g7anno.generated").append(";\r\n\r\n");
				mapBuilderSB.append("class ").append("MapBuilder").append(" {\r\n");
				mapBuilderSB.append("public static void build(java.util.Map map) {\r\n");
				for(String contentClassName : bindingClasses.keySet()){
					BindingClass binding = bindingClasses.get(contentClassName);
					mapBuilderSB.append("map.put(");
					mapBuilderSB.append(binding.getEnclosingClassFullName());
					mapBuilderSB.append(".class.getCanonicalName(), ");
					mapBuilderSB.append(binding.getPackageName());
					mapBuilderSB.append(".");
					mapBuilderSB.append(AnnoUtils.getProcessorSimpleName(binding.getOutClassName()));
					mapBuilderSB.append(".class);\r\n");
				}
				mapBuilderSB.append("}\r\n}\r\n");
				
				Writer writer = filer.createSourceFile("me.garsavio.g7anno.generated.MapBuilder").openWriter();
				writer.write(mapBuilderSB.toString());
				writer.flush();
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void addElement(Map<String, BindingClass> map, Element element, Class<? extends Annotation> annotationClass) 
	{
		Element enclosingPackage = getEnclosingPackage(element);
		Element enclosingClass = getEnclosingClass(element);
		String outClassName = getOuterClassName(element);
		// Example: a field in class Inner nested in Outer in package com.app gives
		// "com.app.Outer$Inner". All annotations inside Inner therefore share one BindingClass,
		// separate from Outer's.
		String bindingClassName = enclosingPackage.asType().toString() + "." + outClassName;
		BindingClass bindingClass = map.get(bindingClassName);
		if (bindingClass == null) {
			bindingClass = new BindingClass(enclosingPackage, enclosingClass, outClassName);
			map.put(bindingClassName, bindingClass);
		}
		// Class-level annotations are stored without an element; field and method annotations keep
		// their element for later code generation.
		if(element instanceof TypeElement){// Class
			bindingClass.addAttribute(element.getAnnotation(annotationClass));
		}else{// Field or method
			bindingClass.addAttribute(element, element.getAnnotation(annotationClass));
		}
	}
	
	private void processAnnotation(Map<String, BindingClass> map, RoundEnvironment roundEnv, Class<? extends Annotation> annotation){
		// Elements that fail isValidForAnnotation are reported on standard output and skipped, so
		// they never create a BindingClass.
		for(Element element : roundEnv.getElementsAnnotatedWith(annotation)){
			if(!isValidForAnnotation(element, annotation)){
				System.out.println(element.asType().toString() + " is not valid for annotation " + annotation.getCanonicalName());
				continue;
			}
			/*
			 * 将注解信息组合成单个类
			 */
			addElement(map, element, annotation);
		}
	}

	/**
	 * Climbs enclosing elements until the parent is a package and returns that package; if a
	 * parent's type string is empty, it returns the current element instead.
	 */
	private Element getEnclosingPackage(Element element) {
		while (true) {
			Element pak = element.getEnclosingElement();
			if (pak.getKind().equals(ElementKind.PACKAGE)) {
				return pak;
			}else if(pak.asType().toString() == null || pak.asType().toString().equals("")){
				return element;
			}
			element = element.getEnclosingElement();
		}
	}
	
	/**
	 * From a field or method, climbs to the first enclosing element whose kind is a class kind. An
	 * element that is already a class kind, or that has no enclosing element, is returned as is.
	 */
	private Element getEnclosingClass(Element element){
		while(true){
			if(element.getEnclosingElement() != null && !element.getKind().isClass()){
				element = element.getEnclosingElement();
			} else {
				return element;
			}
		}
	}
	
	/**
	 * get all outer class (separated by $ symbol) of the inner-most class
	 * (with package excluded)
	 * @param element
	 * @return the outer class names joined by $
	 */
	private String getOuterClassName(Element element) {
		// Names are prepended while climbing, so the innermost class ends up last: a field in
		// Inner inside Outer gives "Inner", then "Outer$Inner".
		String outerClassName = "";
		while(element != null){
			if(element.getKind().isClass()){
				outerClassName = element.getSimpleName() + (outerClassName.equals("") ? "" : ("$"+outerClassName));
			}else if(element.getKind().equals(TypeKind.PACKAGE)){
				return outerClassName;
			}
			element = element.getEnclosingElement();
		}
		return outerClassName;
	}

	private boolean isValidForAnnotation(Element element, Class<? extends Annotation> annotation) {
		boolean isValid = false;
		ElementKind kind = element.getKind();
		// Only ElementKind.CLASS qualifies for class-level annotations, so other type kinds are
		// rejected. ContentView needs a subtype of Activity or of either Fragment type; FullScreen
		// needs an Activity subtype.
		if (kind.equals(ElementKind.CLASS)) {
			if(annotation.equals(ContentView.class)){
				if (AnnoUtils.isSubtypeOfType(element.asType(), "android.app.Activity") 
						|| AnnoUtils.isSubtypeOfType(element.asType(), "android.app.Fragment")
						|| AnnoUtils.isSubtypeOfType(element.asType(), "android.support.v4.app.Fragment")){
					isValid = true;
				}
			}else if(annotation.equals(FullScreen.class)){
				if (AnnoUtils.isSubtypeOfType(element.asType(), "android.app.Activity"))
					isValid = true;
			}
		}else if(kind.equals(ElementKind.FIELD)){
			// ViewBinding fields must be a View or one of the two Fragment types; IntentArgs
			// accepts any field type.
			if(annotation.equals(ViewBinding.class)){
				if (AnnoUtils.isSubtypeOfType(element.asType(), "android.view.View") 
						|| AnnoUtils.isSubtypeOfType(element.asType(), "android.app.Fragment")
						|| AnnoUtils.isSubtypeOfType(element.asType(), "android.support.v4.app.Fragment")){
					isValid = true;
				}
			} else if (annotation.equals(IntentArgs.class)) {
				isValid = true;
			}
		}else if(kind.equals(ElementKind.METHOD)){
			// Any method is accepted for ClickResponder and BroadcastResponder, and signatures are
			// not checked here.
			if (annotation.equals(ClickResponder.class)) {
				isValid = true;
			} else if(annotation.equals(BroadcastResponder.class)){
				isValid = true;
			}
		}
		return isValid;
	}
}
