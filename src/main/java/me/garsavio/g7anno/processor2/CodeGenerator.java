/*
 * Static helpers that turn one AnnotatedTarget into Java source fragments for a generated binding
 * class. Each method casts the target's annotation to the type it handles and formats text using
 * names the caller supplies, such as the instance variable tName, the root view variable and the
 * intent or context variable. The fragments also call helpers such as getView, getFragment and
 * layoutResource, which the generated code expects from its surrounding class. Output uses "\r\n"
 * line ends and String.format with the default locale, and most methods also print the target to
 * standard output.
 */
package me.garsavio.g7anno.processor2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.type.TypeKind;

import me.garsavio.g7anno.AnnoUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.FullScreen;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CodeGenerator
{
	public static final String generateContentViewMethod(AnnotatedTarget target)
	{
		ContentView contentView = (ContentView)target.getAnnotation();
		// A non-zero numeric id takes precedence over idStr; otherwise the layout name is resolved
		// at run time through getIdentifier with resource type "layout". With neither set, only a
		// line break is returned, so no layoutResource override is generated.
		if(contentView.id() != 0){
			return String.format(Locale.getDefault(), 
					"@Override\r\n" + 
					"protected int layoutResource(T t, android.content.Context context) {\r\n" + 
					"	return %d;\r\n" + 
					"}\r\n",
					contentView.id());
		}
		else if(!contentView.idStr().equals("")){
			return String.format(Locale.getDefault(), 
					"@Override\r\n" + 
					"protected int layoutResource(T t, android.content.Context context) {\r\n" + 
					"	return t.getResources().getIdentifier(\"%s\", \"layout\", context.getPackageName());\r\n" + 
					"}\r\n",
					contentView.idStr());
		}
		
		return "\r\n";
	}
	
	public static final String generateFullScreenMethod(AnnotatedTarget target)
	{
		FullScreen fullscreenAnno = (FullScreen)target.getAnnotation();
		// Both branches emit an isFullScreen override; the annotation value only decides whether
		// it returns true or false.
		if(fullscreenAnno.value()){
			return "@Override\r\n" + 
			"protected boolean isFullScreen() {\r\n" + 
			"	return true;\r\n" + 
			"}\r\n";
		}
		
		return "@Override\r\n" + 
		"protected boolean isFullScreen() {\r\n" + 
		"	return false;\r\n" + 
		"}\r\n";
	}
	
	public static final String generateViewBindingCommand(AnnotatedTarget target, String tName, String rootViewName, String bindingClassName)
	{
		System.out.println(target);
		ViewBinding viewBinding = (ViewBinding)target.getAnnotation();
		StringBuilder cmdContent = new StringBuilder();
		Element fieldEle = target.getElement();
		// These three type checks choose which lookup helper the generated line calls; a field
		// matching none of them produces an empty string.
		boolean isView = AnnoUtils.isSubtypeOfType(fieldEle.asType(), "android.view.View");
		boolean isFragment = AnnoUtils.isSubtypeOfType(fieldEle.asType(), "android.app.Fragment");
		boolean isV4Fragment = AnnoUtils.isSubtypeOfType(fieldEle.asType(), "android.support.v4.app.Fragment");
		// A non-zero id wins over idStr. Views are looked up under rootViewName, fragments on
		// tName, and the field's current value is passed as the last argument. Example: field
		// title of type android.widget.TextView, id 5, tName t and root view v give "t.title =
		// (android.widget.TextView) getView(v, 5, t.title);".
		if(viewBinding.id() != 0){
			if(isView){
				cmdContent.append(String.format(Locale.getDefault(), "%s.%s = (%s) getView(%s, %d, %s.%s);\r\n",
				tName , target.getSimpleName(), target.getElementType().toString(), rootViewName, viewBinding.id(), tName, target.getSimpleName()));
			}
			else if(isFragment){
				cmdContent.append(String.format(Locale.getDefault(), "%s.%s = (%s) getFragment(%s, %d, %s.%s);\r\n",
				tName , target.getSimpleName(), target.getElementType().toString(), tName, viewBinding.id(), tName, target.getSimpleName()));
			}
			else if(isV4Fragment){
				cmdContent.append(String.format(Locale.getDefault(), "%s.%s = (%s) getV4Fragment(%s, %d, %s.%s);\r\n",
				tName , target.getSimpleName(), target.getElementType().toString(), tName, viewBinding.id(), tName, target.getSimpleName()));
			}
		}
		else if(!viewBinding.idStr().equals("")){
			String idStr = viewBinding.idStr();
			if(isView){
				cmdContent.append(String.format(Locale.getDefault(), "%s.%s = (%s) getView(%s, \"%s\", %s.%s);\r\n",
				tName , target.getSimpleName(), target.getElementType().toString(), rootViewName, viewBinding.idStr(), tName, target.getSimpleName()));
			}
			else if(isFragment){
				cmdContent.append(String.format(Locale.getDefault(), "%s.%s = (%s) getFragment(%s, \"%s\", %s.%s);\r\n",
				tName , target.getSimpleName(), target.getElementType().toString(), tName, viewBinding.idStr(), tName, target.getSimpleName()));
			}
			else if(isV4Fragment){
				cmdContent.append(String.format(Locale.getDefault(), "%s.%s = (%s) getV4Fragment(%s, \"%s\", %s.%s);\r\n",
				tName , target.getSimpleName(), target.getElementType().toString(), tName, viewBinding.idStr(), tName, target.getSimpleName()));
			}
		}
		return cmdContent.toString();
	}
	
	public static final String generateClickResponderCommand(AnnotatedTarget target, String tName, String rootViewName, String bindingClassName) 
	{
		System.out.println(target);
		ClickResponder clickResponder = (ClickResponder)target.getAnnotation();
		StringBuilder cmdContent = new StringBuilder();
		
		int[] ids = clickResponder.id();
		String[] idstrs = clickResponder.idStr();
		
		// An array holding only 0, or only "", counts as unset, so numeric ids win when given and
		// idStr is the fallback. Each id gets its own getView lookup and a listener that calls
		// tName.method(view). The generated code assigns to tmpview, which the surrounding
		// generated method has to declare.
		if(ids != null && !(ids.length==1 && ids[0]==0))
		{
			for(int id : ids){
				cmdContent.append(String.format(Locale.getDefault(), 
						"tmpview = getView(%s, %d, null);\n" +
						"if (tmpview != null) tmpview.setOnClickListener(new android.view.View.OnClickListener() {\n" +
						"                    @Override\n" +
						"                    public void onClick(android.view.View view) {\n" +
						"                        %s.%s(view);\n" +
						"                    }\n" +
						"                });\r\n",
						rootViewName, id, 
						tName, target.getSimpleName()));
			}
		}else if(idstrs != null && !(idstrs.length==1 && idstrs[0].equals(""))){
			for(String idstr : idstrs){
				cmdContent.append(String.format(Locale.getDefault(), 
						"tmpview = getView(%s, \"%s\", null);\n" +
						"if (tmpview != null) tmpview.setOnClickListener(new android.view.View.OnClickListener() {\n" +
						"                    @Override\n" +
						"                    public void onClick(android.view.View view) {\n" +
						"                        %s.%s(view);\n" +
						"                    }\n" +
						"                });\r\n",
						rootViewName, idstr, 
						tName, target.getSimpleName()));
			}
		}
		
		return cmdContent.toString();
	}
	
	private static ArrayList<String> getActions(AnnotatedTarget target) 
	{
		BroadcastResponder broadcastResponder = (BroadcastResponder)target.getAnnotation();
		
		ArrayList<String> actions = new ArrayList<String>();
		
		// Reads the first annotation mirror on the element and looks for an explicit actionTypes
		// member. If present, it takes that value's string form, strips ".class" and splits it on
		// commas, adding each piece as an action. The action() strings are added afterwards, so
		// type-derived actions come first.
		Map<? extends ExecutableElement, ? extends AnnotationValue> elementValues = target.getElement().getAnnotationMirrors().get(0).getElementValues();
		for(ExecutableElement annotationMember : elementValues.keySet()){
			AnnotationValue annotationValue = elementValues.get(annotationMember);
			if("actionTypes()".equals(annotationMember.toString())){
				Collections.addAll(actions, annotationValue.getValue().toString().replace(".class", "").split(","));
			}
		}
		
		Collections.addAll(actions, broadcastResponder.action());
		
		return actions;
	}
	
	public static final String generateIntentFilterCommand(AnnotatedTarget target) 
	{
		System.out.println(target);
		
		ArrayList<String> actions = getActions(target);
		
		// No actions gives an empty string. Otherwise, each non-empty action is quoted and joined
		// with commas: actions A, empty and B give the text "A","B".
		if (actions.isEmpty()) {
			return "";
		}

		StringBuilder intentFilter = new StringBuilder();
		if (actions != null) {
			for (String action : actions) {
				if(!action.equals("")){
					if(intentFilter.length() > 0){
						intentFilter.append(",");
					}
					intentFilter.append("\"").append(action).append("\"");
				}
			}
		}
		return intentFilter.toString();
	}
	
	public static final String generateReceiveBroadcastCommand(AnnotatedTarget target, String contextName) 
	{
		System.out.println(target);
		
		ArrayList<String> actions = getActions(target);
		
		if (actions.isEmpty()) {
			return "";
		}

		StringBuilder receiveBroadcastCmd = new StringBuilder();
		if (actions.size() > 0) {
			// Each non-empty action becomes a case label, so all of a method's actions fall
			// through to one call of t.method(...) followed by break.
			for (String action : actions) {
				if(!action.equals("")){
					receiveBroadcastCmd.append(String.format(Locale.getDefault(),
							"        " + "case \"%s\":\r\n",
							action));
				}
			}

			String indent = "        " + "    ";
			receiveBroadcastCmd.append(String.format(indent + "t.%s(", target.getSimpleName()));

			// receive-broadcast-method parameters
			String params = target.getElement().asType().toString();
			// The method's type string is cut between its parentheses to get the comma-separated
			// parameter types. For example,
			// "(android.content.Context,android.content.Intent,java.lang.String)void" gives three
			// entries.
			params = params.substring(params.indexOf("(")+1, params.indexOf(")"));
			ArrayList<String> paramList = new ArrayList<String>();
			if(!params.isEmpty()){
				Collections.addAll(paramList, params.split(","));
			}

			StringBuilder realParamCmd = new StringBuilder();
			// Only a Context in first position receives contextName, and only an Intent in first
			// or second position receives intent. Any other parameter, including a Context placed
			// after an Intent, is read from the extras below.
			if(paramList.size() > 0 && "android.content.Context".equals(paramList.get(0))){
				realParamCmd.append(", "+contextName);
				paramList.remove(0);
			}
			if(paramList.size() > 0 && "android.content.Intent".equals(paramList.get(0))){
				realParamCmd.append(", intent");
				paramList.remove(0);
			}

			// finish up realParamCmd
			for (String paramType : paramList) {
				// Remaining parameters are read from the intent extras, using the parameter's type
				// name as key and casting to that type. In the example, the third argument becomes
				// (java.lang.String) intent.getExtras().get("java.lang.String").
				realParamCmd.append(String.format(Locale.getDefault(),", (%s) intent.getExtras().get(\"%s\")", paramType, paramType));
			}
			// Every appended piece starts with ", ", so dropping the first two characters leaves a
			// clean argument list. With no parameters the builder is empty and the replace changes
			// nothing.
			realParamCmd.replace(0, 2, "");// remove the leading ", "

			receiveBroadcastCmd.append(realParamCmd);
			receiveBroadcastCmd.append(");\r\n");
			receiveBroadcastCmd.append(indent + "break;\r\n");
		}
		return receiveBroadcastCmd.toString();
	}
	
	public static final String generateIntentArgsCommand(AnnotatedTarget target, String tName, String intentName) 
	{
		System.out.println(target);
		IntentArgs intentArgs = (IntentArgs) target.getAnnotation();
		String key = intentArgs.key();
		if (key == null) {
			return "";
		}

		String ifSetCmd = "";
		// Primitive kinds and String use typed getters with the field's current value as the
		// default, so a missing key leaves the field unchanged. For example, an int field count
		// with key "n", tName t and intentName intent gives "t.count = intent.getInt("n",
		// t.count);". Any other type is read with get and cast, guarded by containsKey so the
		// field is overwritten only when the key is present.
		TypeKind typeKind = target.getElementType().getKind();
		if (typeKind == TypeKind.BOOLEAN) {
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getBoolean(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		}else if(typeKind == TypeKind.SHORT){
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getShort(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		}else if(typeKind == TypeKind.BYTE){
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getByte(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		}else if(typeKind == TypeKind.INT) {
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getInt(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		} else if (typeKind == TypeKind.LONG) {
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getLong(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		}else if(typeKind == TypeKind.CHAR){
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getChar(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		} else if (typeKind == TypeKind.FLOAT) {
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getFloat(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		} else if (typeKind == TypeKind.DOUBLE) {
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getDouble(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		} else if (target.getElementType().toString().equals("java.lang.String")) {
			ifSetCmd = String.format(Locale.getDefault(), "%s.%s = %s.getString(\"%s\", %s.%s);", tName,
					target.getSimpleName(), intentName, key, tName, target.getSimpleName());
		} else {
			ifSetCmd = String.format(Locale.getDefault(),
					"if(%s.containsKey(\"%s\"))%s.%s = (%s) %s.get(\"%s\");", intentName,
					key, tName, target.getSimpleName(), target.getElementType().toString(),
					intentName, key);
		}
		return ifSetCmd;
	}
}
