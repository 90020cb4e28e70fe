package unnamed;

/** The daily categories tab ("1") of the portrait (and landscape) category screen. */
public class PortraitFragment extends FestivalFragment {
    @Override
    public String group() {
        return "1";
    }
}
