package com.beldera.lift.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilsTest {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Pins the default zone so the expected millis hold: 2021-03-04 05:06:07 at UTC+8 is
        // 1614805567000.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        // Restores the zone so later tests in the same JVM do not run in Shanghai time.
        TimeZone.setDefault(saved);
    }

    @Test
    public void timestampsAndServerStringsConvertBothWays() {
        long millis = DateUtils.parseTime("2021-03-04 05:06:07", FULL);
        assertEquals(1614805567000L, millis);
        assertEquals("2021-03-04 05:06:07", DateUtils.formatTime(String.valueOf(millis)));
        assertEquals("2021-03-04", DateUtils.formatDate(String.valueOf(millis)));
        // a date-only pattern reads the date part of a full server string
        assertEquals(DateUtils.parseTime("2021-03-04", "yyyy-MM-dd"), DateUtils.parseTime("2021-03-04 05:06:07", "yyyy-MM-dd"));
        assertEquals(DateUtils.parseDate("2021-03-04"), DateUtils.parseDate("2021-03-04 23:59:59"));
        // Text that does not parse gives 0 rather than an exception.
        assertEquals(0L, DateUtils.parseTime("not a date", FULL));
    }

    @Test
    public void differenceInUnitThreeIsWholeDays() {
        long start = DateUtils.parseTime("2021-03-01", "yyyy-MM-dd");
        long end = DateUtils.parseTime("2021-03-06", "yyyy-MM-dd");
        assertEquals(5L, DateUtils.getTimeDiff(start, end, 3));
        assertEquals(-5L, DateUtils.getTimeDiff(end, start, 3));
        // 23 hours gives 0: unit 3 counts only whole days.
        assertEquals(0L, DateUtils.getTimeDiff(start, start + 23 * 3600 * 1000L, 3));
    }

    @Test
    public void queryRangesStartAndEndAtMidnight() {
        assertTrue(DateUtils.getToday().matches("\\d{4}-\\d{2}-\\d{2} 00:00:00"));
        assertEquals(1L, DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getToday(), FULL),
                DateUtils.parseTime(DateUtils.getTomorrow(), FULL), 3));

        // The query range runs from midnight on the first of one month to midnight on the first of
        // another, 28 to 31 days apart.
        assertEquals(DateUtils.getStartDate() + " 00:00:00", DateUtils.getStartTime());
        assertEquals(DateUtils.getEndDate() + " 00:00:00", DateUtils.getEndTime());
        assertTrue(DateUtils.getStartDate().endsWith("-01"));
        assertTrue(DateUtils.getEndDate().endsWith("-01"));
        long days = DateUtils.getTimeDiff(DateUtils.parseTime(DateUtils.getStartTime(), FULL),
                DateUtils.parseTime(DateUtils.getEndTime(), FULL), 3);
        assertTrue(days >= 28 && days <= 31);
    }

    @Test
    public void qrCodeFieldsAreUrlDecoded() {
        // %20 decodes to a space and %3A to a colon; plain text passes through unchanged.
        assertEquals("2021-03-04 00:00:00", DateUtils.decode("2021-03-04%2000%3A00%3A00"));
        assertEquals("E0001", DateUtils.decode("E0001"));
    }
}
