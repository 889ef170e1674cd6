package com.ixnebex.map;

import com.ixnebex.model.JunctionElement;
import com.ixnebex.model.Node;
import com.ixnebex.model.ReachElement;
import com.ixnebex.model.ResNode;
import com.ixnebex.model.ReservoirElement;

import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.RotatedMapText;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.model.StreamNode;
import hec.model.StreamSegment;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import rma.lang.RmaMath;
import rma.util.RMAConst;

public class NetworkGlyphDrawer {
  protected static Color XOR_COLOR = new Color( 255, 255, 255);

  /**
   * Returns the world polyline of a reach, or null when the reach is null, either end node is
   * missing, or both nodes lie at the same station on the stream. Without a stream, a two-point
   * line joins the node locations.
   */
  public static WorldLine getReachLine( StreamElement stream, ReachElement reach) {
    if( reach == null) return null;
    ResNode up,down;
    up = reach.getUpstreamNode();
    down = reach.getDownstreamNode();
    if( up == null || down == null ) {
      System.out.println( "\nWarning, error in reach " + reach.getName() + " connectivity!\n");
      return null;
    }
    WorldLine line;
    if( stream != null ) {
      // Stations are compared exactly; only identical values count as zero length.
      if( up.getStreamStation() == down.getStreamStation() ) {
        System.out.println("GStarsNetworkGlyph.getReachLine: Warning, reach" +
          reach.getName() + " has zero length!");
        return null;
      }
      double startcoord = up.getStreamCoord();
      double endcoord = down.getStreamCoord();

      // getLineSegment takes the downstream coordinate first, the same order used everywhere in
      // this class.
      line = stream.getLineSegment(endcoord,startcoord);
    } else
    { // Not on a stream, use junction locations
      line = new WorldLine();
      line.pts.addElement( up.getLocation());
      line.pts.addElement( down.getLocation());
    }
    return line;
  }
  
  
    /** Draw the reservoir polygon and the stream segments covered by the reservoir.
    * @param g - The graphics object to draw on.
    * @param msx - The MapScale used to convert world to local coordinates.
    * @param resElem - The reservoir to draw.
    * @param strmAlignInfo - An object that answers queries about stream locations,
    * like find the stream that a reservoir node lies on.
    * @param doSelect - If true, draw in XOR mode.
    * @param doDrawChannel - If true, fill in yellow without translucency.
    * @param drawNodes - If true, mark the vertices of the reservoir polygon.
    * @param rDrawProps - Drawing properties for the reservoir.
    **/
   public static void drawReservoir( Graphics g, MapScale msx,
                              ReservoirElement resElem,
                              StreamAlignmentIfc strmAlignInfo,
                              boolean doSelect,
                              boolean doDrawChannel,
                              boolean drawNodes,
                              ReservoirDrawPropData rDrawProps) {
    Object o;
    if (resElem == null) return;
    if (strmAlignInfo == null) return;

    // Draw the bounding polygon for this reservoir.
    WorldRegion wr = resElem.getRegion();
    int npts = wr.pts.size();
    // One extra slot for the downstream node.
    int polyxi[] = new int[npts + 1];
    int polyyi[] = new int[npts + 1];
    // k counts the points actually written, so it can end below npts when a null point stops the
    // loop.
    int k = 0;
    for (int i=0;i!=npts;i++, k++) {
        o = wr.pts.elementAt(i);
        if (o == null) break;
        LocalPt lp = msx.wp2lp((WorldPt)o);
       polyxi[k] = lp.x; polyyi[k] = lp.y;
    }
     // The downstream node goes in the spare slot after the region points, so k is at most npts +
     // 1.
     ResNode down = resElem.getDownstreamNode();
     if( down != null ) {
        LocalPt lp = msx.wp2lp(down.getLocation());
        polyxi[k] = lp.x;
        polyyi[k] = lp.y;
        ++k;
     }

    if (k > 0) {
        Graphics2D g2d = null;
        Composite oldcomposite = null;
        AlphaComposite reslucent = null;

        // Translucency needs Graphics2D and is skipped when drawing the channel; with g2d left
        // null the plain branch below draws opaque.
        if (g instanceof Graphics2D && !doDrawChannel) {

            g2d = (Graphics2D)g;
            oldcomposite = g2d.getComposite(); 
            // SRC_OVER at 0.6 draws the fill at 60 percent opacity over what is already there.
            reslucent = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f);    
        }
          if (doSelect) {
            // XOR mode stays on for the polygon and the vertex diamonds; each stream segment below
            // switches back to paint mode, and the end of the method resets it again.
            g.setXORMode(XOR_COLOR);
        } 
        
        if (doDrawChannel) {
            g.setColor(Color.yellow);
        } else {
            g.setColor(rDrawProps.fillColor);
        }

        if (g2d != null) {
            g2d.setComposite(reslucent);
            if (rDrawProps.drawRPolygon) {
               g2d.fillPolygon(polyxi, polyyi, k);
            }
            // The composite is restored before the outline, so the outline and all later drawing
            // are opaque.
            if (oldcomposite != null) {
                g2d.setComposite(oldcomposite);
            }
            g.setColor(rDrawProps.outlineColor);
            g.drawPolygon(polyxi, polyyi, k);            
        } else {
            if (rDrawProps.drawRPolygon) {
               g.fillPolygon(polyxi, polyyi, k);
            }
            g.setColor(rDrawProps.outlineColor);
            g.drawPolygon(polyxi, polyyi, k);
        }
    }

     // If we are to draw the vertex coords then do it here.
     if( drawNodes ) {
        // Draw small diamonds at the polygon points.
        k = 0;
        // Each diamond reaches 3 pixels from its point; a point at (100,50) gives (97,50),
        // (100,53), (103,50), (100,47).
        int npt = 4;
        int polxi[] = new int[npt];
        int polyi[] = new int[npt];
        // Only the first npts slots are marked, so the downstream node in the extra slot gets no
        // diamond.
        for (int i=0;i!=npts;i++,k++) {
            polxi[0] = polyxi[k] - 3; polyi[0] = polyyi[k];
            polxi[1] = polyxi[k];     polyi[1] = polyyi[k] + 3;
            polxi[2] = polyxi[k] + 3; polyi[2] = polyyi[k];
            polxi[3] = polyxi[k];     polyi[3] = polyyi[k] - 3;
            
            g.fillPolygon(polxi, polyi, npt);
        }
     }

    // Draw the stream segments covered by the reservoir.
    Vector nodeView = resElem.getNodeVector();
    Vector endStation = resElem.getNodeDirVector();
    
    int ncnt = nodeView.size();
     
     // Band width handed to getLocalRegionArrays for covered stream segments, about 4.67.
     double lineWidth = 4+2.0/3.0;
     
    Vector streamSegments = resElem.getStreamSegmentVector();
    
    // Stored stream segments take precedence; without them, the covered pieces are rebuilt from
    // pairs of reservoir nodes.
    if( streamSegments != null ) {
        
        int msize = streamSegments.size();

        for( int i = 0; i < msize; ++i ) {
           StreamSegment seg = (StreamSegment) streamSegments.get(i);
           if( seg != null ) {
             StreamElement stream = strmAlignInfo.findReach( seg.streamIndex);
             if( stream != null )  {
                double startCoord, endCoord;
                // NEGATIVE_INFINITY means no station is set, so the stored coordinate is used
                // instead.
                if( seg.downstreamStation != Double.NEGATIVE_INFINITY ) {
                  endCoord = stream.getCoordByStation( seg.downstreamStation);
                }
                else {
                  endCoord = seg.downstreamCoord;
                }
                if( seg.upstreamStation != Double.NEGATIVE_INFINITY ) {
                  startCoord = stream.getCoordByStation( seg.upstreamStation);
                }
                else {
                  startCoord = seg.upstreamCoord;
                }
                 // Segments with equal end coordinates draw nothing.
                 if( endCoord != startCoord ) {
                   WorldLine wl = stream.getLineSegment( endCoord, startCoord);
                   // The arrays need two entries per line point. They are reused across segments
                   // and only ever grow, which is safe because the reservoir polygon has already
                   // been drawn.
                   if( polyxi.length < wl.pts.size()*2 ) {
                       polyxi = new int[ wl.pts.size()*2];
                       polyyi = new int[ wl.pts.size()*2];
                   }
                   // convert to line array with thick line width.
                   int npoly = wl.getLocalRegionArrays( msx, polyxi, polyyi,
                                                           lineWidth);
                   if( npoly > 0 ) {
                     // Paint mode here means covered segments are never XOR drawn, even when
                     // doSelect is set.
                     g.setPaintMode();
                     if( doDrawChannel ) g.setColor( Color.yellow);
                     else g.setColor( rDrawProps.fillColor);

                     g.fillPolygon( polyxi, polyyi, npoly);
                     g.setColor( rDrawProps.outlineColor);
                     g.drawPolygon( polyxi, polyyi, npoly);
                   }
                 }
             }
           }
           
        }
    }
    else {
     // endStation is read at the same index as nodeView, so the two vectors must be the same
     // length and in the same order.
     for (int i=0;i!=ncnt;i++) {
           // Find the location of this node on
           // the stream.
           ResNode sstn = (ResNode)nodeView.get(i);
           if (sstn == null) continue;
           StreamElement stream = strmAlignInfo.findReach( sstn.getStreamIndex() );

           if (stream != null) {
              double stnStart = stream.getCoordByStation(sstn.getStreamStation());
              double stnEnd = Double.NEGATIVE_INFINITY;
  
              // Find the end of this segment.

              for(int j=0; j<ncnt;j++) {
                 // The partner is the first other node with the same stream index.
                 if( i == j ) continue;  // don't find self
                 ResNode entStn = (ResNode)nodeView.get(j);
                 if (entStn == null) continue;
                 // Find a node that's on the same channel
                 if (entStn.getStreamIndex() != sstn.getStreamIndex() ) continue;
                 stnEnd = stream.getCoordByStation(entStn.getStreamStation());
                 break;
              }
              // With no partner, the direction flag decides the span: a flag of 1 runs from
              // coordinate 0.0 to the node, any other value runs from the node to 1.0. When a
              // partner exists, the pair is drawn only from the node with the greater coordinate,
              // so each pair is drawn once.
              if( stnEnd == Double.NEGATIVE_INFINITY ) {
                Integer io = (Integer)endStation.get(i);
                if (io.intValue() == 1) {
                    stnEnd = 0.0;
                } else {
                    stnEnd = stnStart;
                    stnStart = 1.0;
                }
              } else if( stnEnd >= stnStart )
                 continue;

              WorldLine wl = stream.getLineSegment(stnEnd, stnStart);
           if( polyxi.length < wl.pts.size()*2 ) {
               polyxi = new int[ wl.pts.size()*2];
               polyyi = new int[ wl.pts.size()*2];
           }
           // convert to line array with thick line width.
           int npoly = wl.getLocalRegionArrays( msx, polyxi, polyyi,
                                                   lineWidth);
           if( npoly > 0 ) {
             g.setPaintMode();
             if( doDrawChannel ) g.setColor( Color.yellow);
             else g.setColor( rDrawProps.fillColor);

             g.fillPolygon( polyxi, polyyi, npoly);
             g.setColor( rDrawProps.outlineColor);
             g.drawPolygon( polyxi, polyyi, npoly);
           }
        }
     }
    }
    

     // Leaves the Graphics in paint mode for later callers after XOR selection drawing.
     if (doSelect) {
        g.setPaintMode();
     }
  } // drawReservoir

  /**
   * Draws a direction marker near location. dir is expected to be of unit length, because its
   * length scales every offset.
   */
  public static void drawArrow( Graphics g, MapScale scale, WorldPt location, WorldPt dir) {
    WorldPt normdir = new WorldPt(dir);
    double ht = 10; // height of arrow along slope dir
    double wd = 20; // width of arrow orthogonal to slope.
    double fh = 5;  // height of an arrow head barb.
    double fw = 3;  // width of an arrow head barb.
    int dir_flag = 1;
    int fill_flag = -1;

    // Flip the north component of the direction.
      normdir.n *= -1;

    LocalPt lp = scale.wp2lp( location);
    int x1 = lp.x;
    int y1 = lp.y;
    // Markers whose location falls outside the view rectangle are not drawn.
    if( !scale.getViewRect().contains( x1, y1)) return;

    // The arrow line is offset from the center point along the slope
    // and orthogonal directions.
    int startx = x1 + (int)(-dir_flag * normdir.n * ht - normdir.e * wd/2);
    int starty = y1 + (int)(dir_flag * normdir.e * ht - normdir.n * wd/2);
    int endx = x1 + (int)(-dir_flag * normdir.n * ht + normdir.e * wd/2);
    int endy = y1 + (int)(dir_flag * normdir.e * ht + normdir.n * wd/2);
    g.drawLine( startx, starty, endx, endy);
    // fill_flag is -1, so the barbs are drawn at the start end, each reaching fh along dir and fw
    // to one side.
    if( fill_flag > 0) {
      g.drawLine( endx + (int)(-normdir.n * fw - normdir.e * fh),
                  endy + (int)(normdir.e * fw - normdir.n * fh), endx, endy);
      g.drawLine( endx + (int)(normdir.n * fw - normdir.e * fh),
                  endy + (int)(-normdir.e * fw - normdir.n * fh), endx, endy);
    } else {
      g.drawLine( startx, starty, startx - (int)(-normdir.n * fw - normdir.e * fh),
                  starty - (int)(normdir.e * fw - normdir.n * fh));
      g.drawLine( startx, starty, startx - (int)(normdir.n * fw - normdir.e * fh),
                  starty - (int)(-normdir.e * fw - normdir.n * fh));
    }
  }


    /** Draw a single reach to the base map.  Draw reach
    * line, name, and junction markers.
    * @param g - The graphics device to draw this glyph on.
    * @param panel - The map panel being drawn.
    * @param glyph - The glyph used to draw the line and the name.
    * @param selected - If true, draw the reach highlighted.
    **/
   public static void drawReach( Graphics g, MapPanel panel, MapGlyph glyph, StreamElement stream, MapScale msx,
                           ReachElement reachElem,
                           boolean selected, ReachDrawPropData drawProps, JunctionDrawPropData juncProps) {

    if (reachElem == null) return;
    WorldLine wrline = getReachLine( stream, reachElem);
    if( wrline == null) return;
    
     // The cast happens before the division, so the fraction is kept: a reachWidth of 5 gives 2.5.
     double lineWidth = (double)drawProps.reachWidth/2;  // half of the reach width

    
     // Make up a polygon for this reach.
     int polXi[] = new int[ wrline.pts.size()*2];
     int polyi[] = new int[ wrline.pts.size()*2];
   int npoly = wrline.getLocalRegionArrays( msx, polXi, polyi, lineWidth);

    // Draw the reach line.
    glyph.drawLine( g, wrline, msx, lineWidth, 
                   (selected ? Color.yellow : drawProps.outlineColor), 
                   (selected ? Color.blue : drawProps.outlineColor) );
   
         // Fill in the line polygon.
    if( npoly > 0 ) {
      g.setPaintMode();
      if( selected ) g.setColor( Color.yellow);
      else g.setColor( drawProps.fillColor);

      g.fillPolygon( polXi, polyi, npoly);
      g.setColor( selected ? Color.blue : drawProps.outlineColor);
      g.drawPolygon( polXi, polyi, npoly);

    }

    g.setColor( drawProps.outlineColor);    

    // Draw the direction arrow at the middle of the reach.
    WorldPt wpt0 = new WorldPt();
    WorldPt wpt1 = new WorldPt();
    // wpt0 receives the location and wpt1 the direction, matching drawArrow's parameters.
    wrline.getSlopeAtCoord( 0.5, wpt0, wpt1);
    drawArrow( g, msx, wpt0, wpt1);

     ResNode up = null, down = null;
     up = reachElem.getUpstreamNode();
     down = reachElem.getDownstreamNode();
     drawNode( g, msx, up, false, juncProps.junctionWidth, juncProps.fillColor, juncProps.outlineColor);
     drawNode( g, msx, down, false, juncProps.junctionWidth, juncProps.fillColor, juncProps.outlineColor);

     if( stream != null ) {
       // up and down are non-null here, because getReachLine returns null whenever either is
       // missing. The name is centred halfway between their stream coordinates.
       double streamCoord = (up.getStreamCoord() + down.getStreamCoord())/2;
       g.setColor( drawProps.outlineColor);
       Font oldfont = g.getFont();
        glyph.drawConformingString( g, msx, stream.getLine(), reachElem.getName(),
                                           streamCoord,
                                           (int)lineWidth, g.getFont(),  Color.BLUE, 1, glyph.getGlyphLevel()+0.4f);
       g.setFont( oldfont);
     }
   }

    /** Draw a single junction to the base map.
     * @param g - The graphics device to draw this glyph on.
    **/
    public static void drawJunction( Graphics g, MapScale scale,
                            JunctionElement junElem,
                            boolean selected, 
                            JunctionDrawPropData drawProps) {
      // The same drawing without the reference point marks.
      drawJunction( g, scale, junElem, selected, false, drawProps);
    }

    public static void drawJunction( Graphics g, MapScale msx,
                            JunctionElement junElem,
                            boolean selected, 
                            boolean hilite, JunctionDrawPropData drawProps) {
      
     // Collect the downstream nodes.
     Vector nodes = junElem.getDownstreamNodes(null);
     Node node;
     // It's possible that there are no downstream nodes and therefore
     // this junction does not have a junction location.
     if (nodes.size() == 0) return;

     // Draw a circle centered at the first downst node.
     node = (Node)nodes.get(0);
     // Only the first downstream node is drawn, even when there are several.
     drawNode( g, msx, node, selected, drawProps.junctionWidth, drawProps.fillColor, drawProps.outlineColor);

     // Draw reference point marks
     if( hilite ) {
       LocalPt lp; 
       lp = msx.wp2lp( junElem.getReferencePt());
       int xi = lp.x;
       int yi = lp.y;
       // Four 5-pixel squares sit just outside the corners of the node box. A width of 10 at
       // (50,50) gives irad 5 and squares at (40,40), (40,55), (55,40) and (55,55).
       int irad = (int) ( drawProps.junctionWidth/2.0);
       g.setColor( Color.black);
	 
       g.fillRect( xi-irad-5, yi-irad-5, 5,5);
       g.fillRect( xi-irad-5, yi+irad, 5,5);
       g.fillRect( xi+irad, yi-irad-5, 5,5);
       g.fillRect( xi+irad, yi+irad, 5,5);
     }

   }
   
    /** Draw a string conformal with the given polyline, added to the
     * panel's viewport as a rotated map text object.
     * @param g - The graphics device used for the font metrics.
     * @param panel - The map panel whose viewport receives the text.
     * @param scale - The map scale.
     * @param pl - The polyline to conform to.
     * @param text - The text to draw along the polyline.
     * @param coord - The polyline coordinate to center at.
     * @param lineOffset - Distance of the text from the line.
     * @param f - The font of the string.
     * @param fc - The color of the string.
     * @param soundSide - Side of the line to draw on, -1 or 1.
     * @param grtopriority - Priority of the text object.
     * @deprecated
    **/
    @Deprecated
    public static void drawConformingString(Graphics g, MapPanel panel, MapScale scale,
				WorldLine pl, String text,
				double coord, int lineOffset,
				Font f, Color fc,
				int soundSide, float grtopriority) {
	// The sound side is -1 or 1; any other value is treated as 1.
	if (soundSide != 1 && soundSide != -1) {
	    soundSide = 1;
	}

	Font currentFont = g.getFont();
	if (currentFont != f) g.setFont(f);
	FontMetrics fm = g.getFontMetrics();

        int textWidth = fm.stringWidth(text), fontAdj;
	int fontHeight = fm.getHeight();
	int fontAscent = fm.getAscent();
	int fontDescent = fm.getDescent();

	// 1/2 of uncurved font height.
	double halfHeight = (double)fontHeight/2.0;
	int n = (int)(halfHeight + 0.5);
	fontAdj = n - fontAscent;

        int XX[], YY[], maxNC;
        int j, lptIndex;

	maxNC = fm.getMaxAdvance();
	maxNC = text.length();

	lptIndex = pl.getPtIndexBeforeCoord(coord);

	// A negative index means coord does not fall on the polyline, so nothing is drawn.
	if (lptIndex < 0) {
	    return;
	}

	// Vertices are offset by one to reserve room for insertion
	// of the initial split point.
	XX = new int [pl.pts.size() + 1];
	YY = new int [pl.pts.size() + 1];

	LocalPt cLP_e;

	WorldPt cWP = pl.getLocationByCoord(coord);

	cLP_e = scale.wp2lp(cWP);
	XX[lptIndex+1] = cLP_e.x;
	YY[lptIndex+1] = cLP_e.y;

	int jstart = 0;
	int jend = pl.pts.size();
	double d;
	double dcumulative = 0;

	// Walk back along the polyline until 0.6 of the text width is covered.
	for (j=lptIndex;j>=0;j--) {
	    cWP = pl.pts.elementAt(j);
	    cLP_e = scale.wp2lp(cWP);
	    XX[j] = cLP_e.x;
	    YY[j] = cLP_e.y;
	    d = Math.sqrt((double)((XX[lptIndex+1] - XX[j])*
                               (XX[lptIndex+1] - XX[j])+
                               (YY[lptIndex+1] - YY[j])*
                               (YY[lptIndex+1] - YY[j])));

	    if (d >= (double)textWidth*0.6) {
		// Cut the segment at the needed distance.
		d = ( textWidth*0.6 - dcumulative)/(d - dcumulative);

		XX[j] = XX[j+1] + (int)(d*(XX[j] - XX[j+1]));
		YY[j] = YY[j+1] + (int)(d*(YY[j] - YY[j+1]));
		dcumulative = textWidth*0.6;
		jstart = j;
		break;
	    }
	    dcumulative = d;
	}

	// Walk forward from the start point until 1.2 of the text width is covered.
	for (j=lptIndex+1;j<pl.pts.size();j++) {
	    cWP = pl.pts.elementAt(j);
	    cLP_e = scale.wp2lp(cWP);
	    XX[j+1] = cLP_e.x;
	    YY[j+1] = cLP_e.y;
	    d = Math.sqrt((double)((XX[j+1] - XX[jstart])*
                               (XX[j+1] - XX[jstart])+
                               (YY[j+1] - YY[jstart])*
                               (YY[j+1] - YY[jstart])));

	    if (d >= (double)textWidth*1.2) {
		d = ( textWidth*1.2 - dcumulative)/(d - dcumulative);

		XX[j+1] = XX[j] + (int)(d*(XX[j+1] - XX[j]));
		YY[j+1] = YY[j] + (int)(d*(YY[j+1] - YY[j]));
		dcumulative = textWidth*1.2;
		jend = j+1;
		break;
	    }
	    dcumulative = d;
	}

	// Not enough room for the string on either side of the
	// starting point.
	if (dcumulative < textWidth && jstart == 0) {
	    return;
	}

	// Extent of the points under the text.
	int minx = Integer.MAX_VALUE, maxx = Integer.MIN_VALUE;
	int miny = Integer.MAX_VALUE, maxy = Integer.MIN_VALUE;
	for (int kj = jstart; kj <= jend; kj++) {
	    if (minx > XX[kj]) minx = XX[kj];
	    if (maxx < XX[kj]) maxx = XX[kj];
	    if (miny > YY[kj]) miny = YY[kj];
	    if (maxy < YY[kj]) maxy = YY[kj];
	}

	// Fit a line against the axis with the greater range.
	int fitX[], fitY[];
	// Fitting against the wider axis keeps the slope finite for steep lines; the axes are swapped
	// when the extent is taller than it is wide.
	if ((maxx-minx) >= (maxy-miny)) {
	    fitX = XX;
	    fitY = YY;
	} else {
	    fitY = XX;
	    fitX = YY;
	}
	double[] fit = RmaMath.bestFitLinear(fitX, fitY, jend - jstart + 1, jstart);

	// If the fit returns NEGATIVE_INFINITY, the angle falls back to pi/2 for wide extents and 0
	// for tall ones.
	double angle = Math.PI/2;
	if ((maxx-minx) < (maxy-miny)) {
	    angle = 0.0;
	}
	if (fit[0] != Double.NEGATIVE_INFINITY) {
	    if ((maxx-minx) >= (maxy-miny)) {
		angle = Math.atan(fit[0]);
	    } else if (fit[0] != 0.0) {
		// The swapped fit gives x over y, so its inverse is used for the angle.
		angle = Math.atan(1.0/fit[0]);
	    } else {
		angle = Math.PI/2;
	    }
	}

	// Offsets of the points across the text direction.
	double cos = Math.cos(-angle);
	double sin = Math.sin(-angle);
	double maxOffset = -999999.0;
	double minOffset = 999999.0;
	for (int kj = jstart; kj <= jend; kj++) {
	    double offset = sin*(XX[kj] - XX[lptIndex+1]) + cos*(YY[kj] - YY[lptIndex+1]);
	    if (maxOffset < offset) maxOffset = offset;
	    if (minOffset > offset) minOffset = offset;
	}

	// Flip the side if the text runs backward.
	if (cos*(XX[jstart] - XX[lptIndex+1]) - sin*(YY[jstart] - YY[lptIndex+1]) > 0.0) {
	    soundSide *= -1;
	}

	int textOffset;
	if (soundSide <= 0) {
	    textOffset = lineOffset + fontAscent + (int)maxOffset;
	} else {
	    textOffset = (int)minOffset - fontDescent - lineOffset;
	}

	panel.viewport().addMapTextObject(new RotatedMapText(text, XX[lptIndex+1], YY[lptIndex+1],
		angle, textOffset, grtopriority, f, fc, null, g));

	if (currentFont != f) g.setFont(currentFont);
  }  // drawConformingString

     /**
      * Draws selection dots and cross bars for the reservoir nodes. endstation must parallel the
      * node vector, because it is read before the null check.
      */
     private static void drawReservoirNodes( Graphics g,
                                            ReservoirElement resElem,
                                            boolean doSelect,
                                            MapScale msx,
                                            double lineWidth,
                                            StreamAlignmentIfc strmAlignInfo,
                                            Color fillColor) {
       WorldPt wptTrav0 = new WorldPt();
       WorldPt wptDir = new WorldPt();
       LocalPt lp;
       // Get the reservoir nodes.
       Vector ResNodes = resElem.getNodeVector();
       Vector endstation = resElem.getNodeDirVector();
       for( int i = 0; i < ResNodes.size(); ++i ) {
         ResNode node = (ResNode) ResNodes.get(i);
         Integer io = (Integer)endstation.get(i);
         if( node == null ) continue;

         StreamElement strm = strmAlignInfo.findReach( node.getStreamIndex());

         WorldPt wpt;
         if( strm != null ) wpt = strm.getLocationByStation(
                                       node.getStreamStation());
         else wpt = node.getLocation();

         lp = msx.wp2lp( wpt);
         // Nodes flagged 1 get only the selection dot and no bar.
         if (io.intValue() == 1) {
           if (doSelect) g.fillOval(lp.x-4, lp.y-4, 8, 8);
           
           continue;
         }
         StreamElement stream = strmAlignInfo.findReach(node.getStreamIndex());
         if (stream == null) continue;
         WorldLine line = stream.getLine();
         if (line == null) continue;

         double streamCoord = node.getStreamCoord();
         // An undefined stream coordinate falls back to the station; if it is still undefined, the
         // node gets no bar.
         if (RMAConst.isUndefinedValue(streamCoord)) {
           streamCoord = strm.getCoordByStation( node.getStreamStation());
         }
         if (RMAConst.isUndefinedValue(streamCoord)) continue;

         // Get the direction at this point.
         line.getSlopeAtCoord( streamCoord, wptTrav0, wptDir);
         Color oldColor = g.getColor();
         g.setColor( fillColor);
         // A bar across the stream at the node.
         int[] xpts = new int[4];
         int[] ypts = new int[4];
         // The bar spans 4 x lineWidth across the stream and lineWidth along it, for a unit-length
         // direction; lineWidth 3 gives 12 by 3 pixels. Adding 0.5 rounds non-negative values to
         // the nearest pixel.
         xpts[0] = (int)( lp.x - wptDir.n*lineWidth*2.0 + wptDir.e*lineWidth/2.0 + 0.5);
         xpts[1] = (int)( lp.x - wptDir.n*lineWidth*2.0 - wptDir.e*lineWidth/2.0 + 0.5);
         xpts[2] = (int)( lp.x + wptDir.n*lineWidth*2.0 - wptDir.e*lineWidth/2.0 + 0.5);
         xpts[3] = (int)( lp.x + wptDir.n*lineWidth*2.0 + wptDir.e*lineWidth/2.0 + 0.5);
         ypts[0] = (int)( lp.y - wptDir.e*lineWidth*2.0 - wptDir.n*lineWidth/2.0 + 0.5);
         ypts[1] = (int)( lp.y - wptDir.e*lineWidth*2.0 + wptDir.n*lineWidth/2.0 + 0.5);
         ypts[2] = (int)( lp.y + wptDir.e*lineWidth*2.0 + wptDir.n*lineWidth/2.0 + 0.5);
         ypts[3] = (int)( lp.y + wptDir.e*lineWidth*2.0 - wptDir.n*lineWidth/2.0 + 0.5);
         g.fillPolygon( xpts, ypts, 4);
         g.setColor( oldColor);
         if( doSelect ) g.fillOval( lp.x-4, lp.y-4, 8, 8);
       } // for each node
     }

     /**
      * A null node draws nothing.
      */
     private static void drawNode( Graphics g, MapScale msx, Node node, boolean selected,
                                   int nodeWidth, Color fillColor, Color outlineColor) {
       if( node == null ) return;
       LocalPt lp = msx.wp2lp( node.getLocation());
       int xi = lp.x;
       int yi = lp.y;
       g.setColor( selected ? Color.yellow : fillColor);
       // Integer halving: a width of 7 gives irad 3, so the 7-pixel circle starts 3 pixels left of
       // and above the node.
       int irad = nodeWidth/2;
       g.fillOval( xi-irad, yi-irad, nodeWidth, nodeWidth);
       g.setColor( outlineColor);
       g.drawOval( xi-irad, yi-irad, nodeWidth, nodeWidth);
     }
  }
