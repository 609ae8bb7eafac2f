/*
 * Binds annotated members at runtime. Views, fragments and extras go into fields, clicks and local
 * broadcasts go to methods, and a layout id is picked for a class. Members are found by walking
 * the target's class chain in getFields and getMethods, which stop at java, javax and android
 * classes. Ids pass through resolveId, views through findView and extras through convert, and
 * every write goes through setField. A missing id, view, fragment or extra leaves the field as it
 * was rather than clearing it. Annotated methods are always run through invoke, which passes
 * either no arguments or all of them.
 */
package me.garsavio.G7Annotation.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Annotation.BroadcastAction;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.BaseProcessor;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Runtime binder of the annotations, for G7Activity, G7Fragment, view holders and dialogs. A class
 * with its own generated $$Processor is bound by it; other classes by reflection over the class
 * and its superclasses (private members too, framework classes skipped). The source of views is a
 * View, an Activity, a Dialog or a Fragment's view; ids come from id, or idStr looked up by name.
 */
public class ViewBinder {

    private static final String TAG = "ViewBinder";

    /** Fills the @ViewBinding fields of target with views found in source. */
    public static void bindView(Object source, Object target) {
        // A processor is used only if it was generated for the target's own class, and only with a
        // View source. A subclass of a processed class, or an Activity, Dialog or Fragment source,
        // is bound field by field through reflection.
        BaseProcessor processor = getOwnProcessor(target.getClass());
        if (processor instanceof GeneralProcessor && source instanceof View) {
            ((GeneralProcessor) processor).bindViews(target, (View) source);
            return;
        }
        // Fields come subclass first. Each @ViewBinding field is filled according to its type:
        // View, support Fragment or framework Fragment. A field of any other type is left
        // unchanged.
        for (Field field : getFields(target.getClass())) {
            ViewBinding binding = field.getAnnotation(ViewBinding.class);
            if (binding == null) continue;
            // A non-zero id wins. Otherwise idStr is looked up as an "id" resource in the app
            // package. A result of 0 (unknown name, or no Context reachable from source) makes
            // every lookup below return null.
            int id = resolveId(source, binding.id(), binding.idStr(), "id");
            Object value = null;
            if (View.class.isAssignableFrom(field.getType())) {
                value = findView(source, id);
            } else if (android.support.v4.app.Fragment.class.isAssignableFrom(field.getType())) {
                value = findV4Fragment(source, target, id);
            } else if (android.app.Fragment.class.isAssignableFrom(field.getType())) {
                Activity activity = source instanceof Activity ? (Activity) source : null;
                // Framework fragments are looked up only when source is an Activity. With any
                // other source the field keeps its value.
                value = activity == null || id == 0 ? null : activity.getFragmentManager().findFragmentById(id);
            }
            if (value != null) {
                setField(field, target, value);
            }
        }
    }

    /** Sets click listeners calling target's @ClickResponder methods on views found in source. */
    public static void bindClicks(Object source, final Object target) {
        for (final Method method : getMethods(target.getClass())) {
            ClickResponder responder = method.getAnnotation(ClickResponder.class);
            if (responder == null) continue;
            List<Integer> ids = new ArrayList<Integer>();
            int[] numeric = responder.id();
            String[] names = responder.idStr();
            // The numeric ids are used unless they are exactly {0}; only then are the names used,
            // and only if they are not exactly {""}. E.g. id = {R.id.ok, R.id.cancel} gives two
            // listeners calling the same method. A 0 inside a longer list stays in the list and
            // findView skips it.
            if (numeric != null && !(numeric.length == 1 && numeric[0] == 0)) {
                for (int id : numeric) ids.add(id);
            } else if (names != null && !(names.length == 1 && "".equals(names[0]))) {
                // A name that does not resolve becomes 0 and is skipped the same way.
                for (String name : names) ids.add(resolveId(source, 0, name, "id"));
            }
            for (int id : ids) {
                View view = findView(source, id);
                if (view == null) continue;
                // setOnClickListener replaces any listener already on the view. A method with
                // parameters receives the clicked view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoke(method, target, v);
                    }
                });
            }
        }
    }

    /**
     * Copies extras into target's @IntentArgs fields. Primitive and String fields keep their value
     * when the key is missing or holds another type; numbers are converted between numeric types.
     */
    public static void parseExtras(Object target, Bundle extras) {
        if (extras == null) return;
        for (Field field : getFields(target.getClass())) {
            IntentArgs args = field.getAnnotation(IntentArgs.class);
            // An absent key keeps the field's value. So does a key whose value is null, because
            // convert returns null for it.
            if (args == null || !extras.containsKey(args.key())) continue;
            Object value = convert(extras.get(args.key()), field.getType());
            if (value != null) {
                setField(field, target, value);
            }
        }
    }

    /** The @ContentView layout of cls or its nearest annotated superclass, 0 if none. */
    public static int getContentViewLayout(Class<?> cls, Context context) {
        // Walks up from cls and stops at framework classes. An annotation with id 0 and an empty
        // idStr is passed over, so a superclass's layout can still apply. id wins over idStr, and
        // an idStr with no matching layout resource gives 0.
        for (Class<?> c = cls; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                if (contentView.id() != 0) return contentView.id();
                if (contentView.idStr().length() > 0) {
                    return context.getResources().getIdentifier(contentView.idStr(), "layout", context.getPackageName());
                }
            }
        }
        return 0;
    }

    /**
     * Registers a local receiver calling target's @BroadcastAction methods (Context, Intent) for
     * their actions. Returns null when target has none; the caller unregisters the receiver.
     */
    public static BroadcastReceiver registerBroadcastActions(Context context, final Object target) {
        final List<Method> methods = new ArrayList<Method>();
        // Each action enters the filter once, even when several methods list it.
        IntentFilter filter = new IntentFilter();
        for (Method method : getMethods(target.getClass())) {
            BroadcastAction action = method.getAnnotation(BroadcastAction.class);
            if (action == null) continue;
            methods.add(method);
            for (String name : action.action()) {
                if (!filter.hasAction(name)) filter.addAction(name);
            }
        }
        // No annotated method means no receiver is created or registered.
        if (methods.isEmpty()) return null;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Every method that lists the intent's action is called, subclass methods first.
                // The break keeps a method from running twice when it lists the same action more
                // than once.
                for (Method method : methods) {
                    for (String name : method.getAnnotation(BroadcastAction.class).action()) {
                        if (name.equals(intent.getAction())) {
                            invoke(method, target, ctx, intent);
                            break;
                        }
                    }
                }
            }
        };
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent through
        // it in this process arrive. It has to be unregistered through the same manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return receiver;
    }

    /** The processor generated for exactly this class, not one inherited from a superclass. */
    public static BaseProcessor getOwnProcessor(Class<?> cls) {
        BaseProcessor processor = ProcessorLocator.adaptProcessor(cls);
        // adaptProcessor may return a processor found for a superclass, and the name check keeps
        // only cls's own. E.g. for a.b.MainActivity, only a class named
        // a.b.MainActivity$$Processor is accepted.
        if (processor != null && processor.getClass().getName().equals(cls.getName() + "$$Processor")) {
            return processor;
        }
        return null;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        // android.support classes also start with "android.", so support base classes such as
        // FragmentActivity are not scanned either.
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static List<Field> getFields(Class<?> cls) {
        List<Field> ret = new ArrayList<Field>();
        // Subclass fields come first. A field that hides a superclass field of the same name
        // appears twice, once for each declaring class.
        for (Class<?> c = cls; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) ret.add(field);
        }
        return ret;
    }

    private static List<Method> getMethods(Class<?> cls) {
        List<Method> ret = new ArrayList<Method>();
        // seen and ret always grow together, so an index into seen is the same method's index in
        // ret.
        List<String> seen = new ArrayList<String>();
        for (Class<?> c = cls; c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // An override is called once, through the subclass.
                String signature = method.getName() + java.util.Arrays.toString(method.getParameterTypes());
                int index = seen.indexOf(signature);
                if (index >= 0) {
                    // The subclass is visited first, so prior is the override. prior keeps its
                    // slot when it carries an annotation itself. Otherwise the superclass's
                    // declaration takes the slot, so an annotation placed only on the overridden
                    // method still counts. Invoking a non-private instance method through that
                    // Method still runs the override's body.
                    Method prior = ret.get(index);
                    if (prior.getAnnotation(ClickResponder.class) == null
                            && prior.getAnnotation(BroadcastAction.class) == null) {
                        ret.set(index, method);
                    }
                    continue;
                }
                seen.add(signature);
                ret.add(method);
            }
        }
        return ret;
    }

    private static Context contextOf(Object source) {
        if (source instanceof View) return ((View) source).getContext();
        if (source instanceof Context) return (Context) source;
        if (source instanceof Dialog) return ((Dialog) source).getContext();
        // A fragment that is not attached has no activity, so named ids resolve to 0.
        if (source instanceof android.support.v4.app.Fragment) return ((android.support.v4.app.Fragment) source).getActivity();
        if (source instanceof android.app.Fragment) return ((android.app.Fragment) source).getActivity();
        return null;
    }

    private static int resolveId(Object source, int id, String idStr, String type) {
        if (id != 0) return id;
        Context context = contextOf(source);
        // getIdentifier returns 0 when no resource has that name, so an unknown name also ends at
        // 0.
        if (idStr == null || idStr.length() == 0 || context == null) return 0;
        return context.getResources().getIdentifier(idStr, type, context.getPackageName());
    }

    private static View findView(Object source, int id) {
        // 0 is resolveId's "not found" result, so it is answered without a lookup.
        if (id == 0) return null;
        if (source instanceof View) return ((View) source).findViewById(id);
        if (source instanceof Activity) return ((Activity) source).findViewById(id);
        if (source instanceof Dialog) return ((Dialog) source).findViewById(id);
        // A fragment's root view is null before its view is created and after it is destroyed, and
        // then nothing is found.
        View root = null;
        if (source instanceof android.support.v4.app.Fragment) root = ((android.support.v4.app.Fragment) source).getView();
        if (source instanceof android.app.Fragment) root = ((android.app.Fragment) source).getView();
        return root == null ? null : root.findViewById(id);
    }

    private static Object findV4Fragment(Object source, Object target, int id) {
        if (id == 0) return null;
        // A FragmentActivity source is searched through its support manager. Otherwise, if target
        // is a support Fragment, its child fragments are searched first and then its own manager,
        // which is null while the fragment is not added.
        if (source instanceof FragmentActivity) {
            return ((FragmentActivity) source).getSupportFragmentManager().findFragmentById(id);
        }
        if (target instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) target;
            Object ret = fragment.getChildFragmentManager().findFragmentById(id);
            if (ret == null && fragment.getFragmentManager() != null) {
                ret = fragment.getFragmentManager().findFragmentById(id);
            }
            return ret;
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) return null;
        Class<?> boxed = box(type);
        // A value already of the field's boxed type is returned as is, e.g. a Boolean extra for a
        // boolean field.
        if (boxed.isInstance(value)) return value;
        // Numbers are widened or narrowed with Number's methods. Long 5 into an int field gives 5,
        // Double 2.9 gives 2, and a long beyond int range keeps only its low 32 bits.
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number n = (Number) value;
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Double.class) return n.doubleValue();
            if (boxed == Float.class) return n.floatValue();
            if (boxed == Short.class) return n.shortValue();
            if (boxed == Byte.class) return n.byteValue();
        }
        // Any CharSequence, such as a SpannableString extra, becomes a String.
        if (boxed == String.class && value instanceof CharSequence) return value.toString();
        // Anything else is logged and null is returned, so parseExtras leaves the field untouched.
        Log.w(TAG, "extra of type " + value.getClass().getName() + " does not fit " + type.getName());
        return null;
    }

    /**
     * Primitives map to their wrappers so that isInstance can test values against them. The final
     * return is reached only for void.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static void setField(Field field, Object target, Object value) {
        try {
            // setAccessible is what lets private fields be written.
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            // A value that does not fit the field's declared type is logged and that field is
            // skipped, so the rest of the binding still goes ahead.
            Log.w(TAG, "cannot bind " + field + " to " + value.getClass().getName());
        }
    }

    private static void invoke(Method method, Object target, Object... args) {
        try {
            method.setAccessible(true);
            // A method without parameters is called with no arguments. Any other method gets all
            // of args (the clicked View, or Context and Intent), so its parameter list has to
            // match them.
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, args);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The called method's own unchecked exception or Error is rethrown unwrapped. A
            // checked one is wrapped in RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }
}
