/*
 * Registers a new number end to end. The code page is passed with the code the test server
 * recorded, the person form is filled, and the city result is handed in by hand. Each image field
 * is given a picked file before submitting. pick replays the steps Robolectric does not run by
 * itself: the image source dialog, the gallery result and, for the avatar, a crop result whose
 * output file the test writes. The final check reads the registration detail back from the server
 * and looks for the typed fields and one uploaded file URL per image key.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.activity.PersonActivity;
import com.pelmebex.repair.server.activity.RegisterActivity;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.City;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: phone, code, confirm, then the person form (avatar, ID card front and back and
 * certificate uploads, city pick) and submit; lands on Main.
 */
public class RegisterTest extends AppTestCase {

    /**
     * Unlike PHONE, this number is not registered on the test server, so a code is sent for it.
     */
    private static final String NEW_PHONE = "13700000000";

    @Test
    public void registerWithPersonFormLandsOnMain() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, intent(RegisterActivity.class));
        ((EditText) register.findViewById(R.id.register_getcode_EditText)).setText(NEW_PHONE);
        register.findViewById(R.id.register_getcode_btn).performClick();
        ViewFlipper flipper = register.findViewById(R.id.viewflipper);
        waitFor(() -> flipper.getDisplayedChild() == 1);
        ((EditText) register.findViewById(R.id.sendcode_EditText)).setText(server.lastCode(NEW_PHONE));
        register.findViewById(R.id.sendcode_btn).performClick();
        waitFor(register::isFinishing);
        Intent next = nextStarted();
        // The register screen passes the phone on to the person form it starts.
        assertEquals(NEW_PHONE, next.getStringExtra("userphone"));

        PersonActivity person = launch(PersonActivity.class, next);
        ((EditText) person.findViewById(R.id.id_person_name)).setText("王五");
        ((EditText) person.findViewById(R.id.id_person_address)).setText("天河路 1 号");
        ((EditText) person.findViewById(R.id.id_person_qq)).setText("12345");
        ((EditText) person.findViewById(R.id.id_person_education)).setText("高中");
        person.findViewById(R.id.id_person_city).performClick();
        IntentForResult city = shadowOf(person).getNextStartedActivityForResult();
        // A City built the way the picker returns one, with its province fields set, so the form
        // can show province and city.
        City picked = new City(202, "深圳市");
        picked.setProvinceId(2);
        picked.setProvince("广东省");
        shadowOf(person).receiveResult(city.intent, Activity.RESULT_OK, new Intent().putExtra("cityBean", picked));
        assertEquals("广东省 深圳市", ((EditText) person.findViewById(R.id.id_person_city)).getText().toString());
        // Lets the debounce pass so the submit tap below is not dropped.
        settle();
        // no image uploaded yet
        person.findViewById(R.id.id_btn_register).performClick();
        // With the text fields and city filled but no images, submit is refused.
        assertEquals("请完善个人信息", ShadowToast.getTextOfLatestToast());

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        writeImage(image);
        ImageView avatar = person.findViewById(R.id.id_person_avatar);
        // The avatar counts as updated once its drawable is a different object from this one.
        Object before = avatar.getDrawable();
        pick(person, avatar, image, () -> avatar.getDrawable() != before);
        for (int id : new int[] {R.id.id_card_image_front, R.id.id_card_image_behind, R.id.id_certificate}) {
            View upload = person.findViewById(id);
            pick(person, upload, image,
                    () -> upload.findViewById(R.id.id_upload_text).getVisibility() == View.INVISIBLE);
        }
        person.findViewById(R.id.id_btn_register).performClick();
        waitFor(person::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        String auth = RepairContext.getInstance().getCurrentUser().getAuth();
        String detail = get("api/getRegisterDetail?auth=" + auth);
        // The raw JSON is searched rather than parsed; passing detail as the message puts the
        // whole body in any failure.
        assertTrue(detail, detail.contains("\"city_name\":\"深圳市\"") && detail.contains("\"surename\":\"王五\"")
                && detail.contains("\"address\":\"天河路 1 号\""));
        for (String key : new String[] {"face_img", "idcard_front", "idcard_opposite", "certificate"}) {
            // Each image key must hold a URL of a file the server stored under a worker- name with
            // a number.
            assertTrue(detail, detail.matches(".*\"" + key + "\":\"http://localhost:8765/files/worker-\\d+\\.jpg\".*"));
        }
    }

    /**
     * Taps the view, picks the gallery and hands the app the file as the gallery (and for the
     * avatar the crop app) would, then waits for the upload.
     */
    private void pick(PersonActivity person, View view, File image, BooleanSupplier uploaded) throws Exception {
        settle();
        view.performClick();
        // The source dialog's second item (position 1) opens the gallery; its child view is passed
        // as a tap would pass it.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        IntentForResult gallery = shadowOf(person).getNextStartedActivityForResult();
        // The gallery's answer carries the picked file as a file URI.
        shadowOf(person).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Only the avatar goes on to a crop request; the other views need no crop result.
        if (view.getId() == R.id.id_person_avatar) {
            IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
            Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // No crop app runs, so the test writes the image to the path the crop request names in
            // EXTRA_OUTPUT before sending the crop result.
            writeImage(new File(output.getPath()));
            shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        }
        waitFor(uploaded);
    }

    private static void writeImage(File file) throws Exception {
        // Writes an 8 by 8 RGB PNG, the file every pick hands to the app.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
    }
}
