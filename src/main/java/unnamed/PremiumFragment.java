package unnamed;

/** The premium tab of a frame category screen: its host kind's "on" frames. */
public class PremiumFragment extends TrendingFragment {
    @Override
    public String listType() {
        return "pri";
    }

    @Override
    public String listMethod() {
        return kind.frames + "_on";
    }
}
