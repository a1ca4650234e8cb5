/*
 * Keeps the calendar's current month and the month button's label in step with a horizontally
 * scrolled month list. When scrolling stops, the label is announced for accessibility. While
 * scrolling, the visible month index is offset from the constraint's start month, stored on the
 * calendar, and formatted as a year and month name.
 */
package app.evririo.ai.obfuscated;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MonthsPagerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class MonthTitleScrollListener extends RecyclerView.OnScrollListener {
    public final MaterialCalendar calendar;
    public final MonthsPagerAdapter pagerAdapter;
    public final MaterialButton monthButton;

    public MonthTitleScrollListener(MaterialCalendar materialCalendar, MonthsPagerAdapter monthsPagerAdapter, MaterialButton materialButton) {
        this.calendar = materialCalendar;
        this.pagerAdapter = monthsPagerAdapter;
        this.monthButton = materialButton;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is the idle state, so the title is spoken once per settled scroll rather than on
        // every frame.
        if (i == 0) {
            recyclerView.announceForAccessibility(this.monthButton.getText());
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        CalendarLimits limits = this.pagerAdapter.calendarConstraints;
        MaterialCalendar materialCalendar = this.calendar;
        // Scrolling back (dx < 0) tracks the first visible month, and scrolling forward tracks the
        // last, so the title follows the month coming into view.
        int visiblePosition = i < 0
                ? ((LinearLayoutManager) materialCalendar.recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                : ((LinearLayoutManager) materialCalendar.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        Calendar calendarA = UtcCalendars.dayCopy(limits.start.firstOfMonth);
        // Field 2 is Calendar.MONTH. With a start of January and position 3, this gives April.
        calendarA.add(2, visiblePosition);
        materialCalendar.current = new MonthValue(calendarA);
        Calendar calendarA2 = UtcCalendars.dayCopy(limits.start.firstOfMonth);
        calendarA2.add(2, visiblePosition);
        // Field 5 is DAY_OF_MONTH, pinned to 1 so the formatted date is the first of the shown
        // month.
        calendarA2.set(5, 1);
        Calendar calendarA3 = UtcCalendars.dayCopy(calendarA2);
        calendarA3.get(2);
        calendarA3.get(1);
        calendarA3.getMaximum(7);
        calendarA3.getActualMaximum(5);
        calendarA3.getTimeInMillis();
        long timeInMillis = calendarA3.getTimeInMillis();
        Locale locale = Locale.getDefault();
        AtomicReference timeSource = UtcCalendars.timeSource;
        DateFormat yearMonthFormat = DateFormat.getInstanceForSkeleton("yMMMM", locale);
        // The formatter uses UTC instead of the device zone. Standalone capitalisation makes the
        // month name read as a title in locales that need it.
        yearMonthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        yearMonthFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
        this.monthButton.setText(yearMonthFormat.format(new Date(timeInMillis)));
    }
}
