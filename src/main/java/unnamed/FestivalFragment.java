package unnamed;

/**
 * The festival categories tab of a frame category screen (portrait, square or landscape): the
 * categories of its host's frame kind, each opening that kind's frame list.
 */
public class FestivalFragment extends LandscapeFrameFragment {
    @Override
    public FrameKind kind() {
        return FrameKind.of(getActivity());
    }
}
