package app.elevator.call;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback2.GatherStatusListener;
import app.callback2.PhotoListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The photos of a task form and the days of a statistics chart.
 */
@RunWith(RobolectricTestRunner.class)
public class EVPhotoPresenterTest {

    private EVPhotoPresenter media;

    /**
     * Every call on the returned proxy does nothing and returns null, so any listener interface
     * can fill a required callback. Proxy accepts only interfaces.
     */
    private static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null));
    }

    @Before
    public void setUp() {
        EVClient client = new EVClient(RuntimeEnvironment.getApplication(), 1, "1.0", nothing(GatherStatusListener.class));
        media = new EVPhotoPresenter(client, nothing(PhotoListener.class));
    }

    @After
    public void tearDown() {
        media.release();
    }

    @Test
    public void taskPhotosAreSavedAsOneCommaListAndRestoredFromIt() {
        media.addPhoto("/a/1.jpg");
        media.addPhoto("/a/2.jpg");
        String saved = media.getMergedPhotos();
        assertEquals("/a/1.jpg,/a/2.jpg,", saved);

        media.clearPhotos();
        assertTrue(media.getPhotos().isEmpty());

        media.setPhotoPath(saved);
        assertEquals(Arrays.asList("/a/1.jpg", "/a/2.jpg"), media.getPhotos());
        media.clearPhotos();
        media.setPhotoPath("/a/3.jpg");
        assertEquals(Arrays.asList("/a/3.jpg"), media.getPhotos());
        // An empty string leaves the list as it was, with its one path.
        media.setPhotoPath("");
        assertEquals(1, media.getPhotos().size());
    }

    @Test
    public void chartDaysRunFromTheStartDayToTheEndDay() {
        // The range crosses the end of a leap February, so the extra day must appear. Both end
        // days are included.
        media.setDateRange("2024-02-27 00:00:00", "2024-03-01 00:00:00");

        List<String> days = new ArrayList<>();
        for (String date : media.getDateList()) {
            // Only the day part of each entry is compared, not the time.
            days.add(date.split(" ")[0]);
        }
        assertEquals(Arrays.asList("2024-02-27", "2024-02-28", "2024-02-29", "2024-03-01"), days);
        assertEquals("2024-03-01", media.getDateList().get(media.getDateList().size() - 1).split(" ")[0]);
    }
}
