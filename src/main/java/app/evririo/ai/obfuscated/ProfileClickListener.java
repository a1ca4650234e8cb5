/*
 * Click listener that carries a UserProfileFragment and its UserProfileViewModel and forwards each
 * click, with the clicked view, to one of two static fragment handlers. Kind 0 selects g and any
 * other value selects h. Both objects are bound at construction, so the handler gets the view
 * model without looking it up.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment;
import io.rong.imkit.usermanage.friend.user.profile.UserProfileViewModel;

public final class ProfileClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;
    public final int kind;
    public final UserProfileViewModel viewModel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UserProfileFragment.g(this.fragment, this.viewModel, view);
                return;
            default:
                UserProfileFragment.h(this.fragment, this.viewModel, view);
                return;
        }
    }

    /**
     * Kind is the last argument here, unlike the other listener classes, which take it first or
     * second.
     */
    public ProfileClickListener(UserProfileFragment userProfileFragment, UserProfileViewModel userProfileViewModel, int i) {
        this.kind = i;
        this.fragment = userProfileFragment;
        this.viewModel = userProfileViewModel;
    }
}
