/*
 * Dialog that offers cancel, edit and delete for one template. The host activity must implement
 * TemplateActionListener, which is captured in onAttach. Edit and delete pass the template given
 * to setTemplate on to that listener, and cancel dismisses the dialog. TemplateDialog$$Processor
 * binds the views that reach these methods.
 */
package me.garsavio.qa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.support.base.CYBaseDialogFragment;
import me.garsavio.support.template.TemplateManager;

@ContentView(idStr = "template_dialog_layout")
public class TemplateDialog extends CYBaseDialogFragment {

    /**
     * This stays null until setTemplate is called, and edit or delete would then pass null to the
     * listener.
     */
    private TemplateManager.Template template;
    /**
     * Host activity, set in onAttach and used by the edit and delete handlers.
     */
    TemplateActionListener clickListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and theme 0 keeps the default theme for
        // that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setTemplate(TemplateManager.Template template) {
        this.template = template;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        // The cast fails at attach time when the activity does not implement
        // TemplateActionListener, rather than at the first edit or delete click.
        try {
            clickListener = (TemplateActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onClickListener");
        }
    }

    @ClickResponder(idStr = "cancel_tv")
    public void onCancelClicked(View v) {
        dismiss();
    }

    @ClickResponder(idStr = "edit_tv")
    public void onEditClicked(View v) {
        // Unlike cancel, edit and delete do not dismiss the dialog here.
        clickListener.editTemplate(template);
    }

    @ClickResponder(idStr = "delete_tv")
    public void onDeleteClicked(View v) {
        clickListener.deleteTemplate(template);
    }

    /**
     * Implemented by the host activity; it receives the template this dialog was given.
     */
    public interface TemplateActionListener {
        public void editTemplate(TemplateManager.Template template);

        public void deleteTemplate(TemplateManager.Template template);
    }
}
