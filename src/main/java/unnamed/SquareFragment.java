package unnamed;

/** The daily categories tab of the square category screen. */
public class SquareFragment extends PortraitFragment {
}
