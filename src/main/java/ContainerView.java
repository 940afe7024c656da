/**
 * Views that show a container's segments, accept new ones, clear them and swap painters.
 */
public interface ContainerView {

  public void  fillSegment(Segment seg);
  public void setPainter(ContainerPainter_int painter, int flavor);
  public void clearSegments();

}
