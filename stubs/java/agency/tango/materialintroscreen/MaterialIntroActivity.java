// Stand-in for material-intro-screen's MaterialIntroActivity (not served here): the added slides in
// a pager and a next button (id button_next). The button moves on only when the slide's
// canMoveFurther() is true, and shows its cantMoveFurtherErrorMessage() otherwise; after the last
// slide the activity finishes. A swipe past a slide that may not be left is taken back. The
// background and the button take the slide's colours.
package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {
    private final List<SlideFragment> slides = new ArrayList<>();
    private ViewPager pager;
    private View nextButton;
    private int shownPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_intro_activity);
        pager = findViewById(R.id.mis_pager);
        nextButton = findViewById(R.id.button_next);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position > shownPosition && !slides.get(shownPosition).canMoveFurther()) {
                    showError(slides.get(shownPosition));
                    pager.setCurrentItem(shownPosition);
                    return;
                }
                shownPosition = position;
                applyColors(position);
            }
        });
        nextButton.setOnClickListener(v -> moveNext());
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        if (slides.size() == 1) applyColors(0);
    }

    private void moveNext() {
        int position = pager.getCurrentItem();
        SlideFragment slide = slides.get(position);
        if (!slide.canMoveFurther()) {
            showError(slide);
        } else if (position == slides.size() - 1) {
            onFinish();
            finish();
        } else {
            pager.setCurrentItem(position + 1);
        }
    }

    public void onFinish() {
    }

    private void showError(SlideFragment slide) {
        Toast.makeText(this, slide.cantMoveFurtherErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    private void applyColors(int position) {
        SlideFragment slide = slides.get(position);
        pager.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        nextButton.getBackground().setTint(ContextCompat.getColor(this, slide.buttonsColor()));
    }
}
