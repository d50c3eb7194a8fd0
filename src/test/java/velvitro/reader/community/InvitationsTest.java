package velvitro.reader.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.ui.InvitationsFragment;
import app.databinding2.FragmentInvitationsBaseBinding;
import app.databinding2.ItemInvitationsBinding;
import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.model.network.LibraryOTKRepository;
import velvitro.stubserver.LibraryServer;

/** J33: a patron invites a guest by e-mail from the account's invitations screen. */
@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    @Test
    public void patronInvitesAGuest() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));
        new LibraryOTKRepository().getConfiguration2().toBlocking().value();
        AppCompatActivity account = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment invitations = InvitationsFragment.InvitationsFragmentFactory.create();
        // as UserAccountFragment pushes it (SecondaryFrameFragment.pushSecondaryFragment)
        account.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
                .add(android.R.id.content, invitations).commitNow();
        FragmentInvitationsBaseBinding screen = DataBindingUtil.getBinding(invitations.requireView());

        // with no invitations yet the screen offers one empty address
        RecyclerView emails = screen.emailsList;
        assertTrue(TestLibrary.idleUntil(() -> emails.getChildCount() == 1));
        ItemInvitationsBinding row = DataBindingUtil.getBinding(emails.getChildAt(0));
        row.executePendingBindings();
        // typed key by key: the confirm button reads the address of the previous key
        for (char key : "guest@example.org".toCharArray()) row.etInvitation.append(String.valueOf(key));
        screen.executePendingBindings();
        screen.buttonConfirm.performClick();

        String sent = account.getString(R.string.GUEST_INVITATION_SENT_CONFIRMATION);
        assertTrue(TestLibrary.idleUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast())));
    }
}
