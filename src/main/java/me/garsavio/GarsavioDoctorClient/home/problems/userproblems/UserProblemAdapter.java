/*
 * List adapter for one user's problem history. The base adapter builds and binds each row, then
 * the row's name is overwritten with the username held by the owning fragment.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.userproblems;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.support.base.CYListAdapter;

class UserProblemAdapter extends CYListAdapter {
    final UserProblemListFragment fragment;

    UserProblemAdapter(UserProblemListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View superView = super.getView(position, convertView, parent);
        UserProblemViewHolder holder = (UserProblemViewHolder) superView.getTag();
        // This runs after super.getView returns, so it replaces any name written while the base
        // adapter bound the row.
        holder.nameView.setText(this.fragment.mUsername);
        return superView;
    }
}
