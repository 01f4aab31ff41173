/*
 * Paints a power-flow diagram onto a caller-supplied Graphics2D in two layers, linking the AC
 * line, UPS, bypass, load and battery images. Layout_Low_Draw loads the shared image cache, then
 * draws the framed label boxes, their pointer triangles, the static images and the gradient pipes.
 * Layout_High_Draw draws the live values, event lines, animated dashes along the pipes, blinking
 * images and seven-segment digits over them. Both methods read their data from static fields of
 * Variables and Manager2 and from mautil queries, and share this class's static flags, counters
 * and image fields. Layout_Low_Draw must run first in a frame, because it fills the label boxes
 * white and would cover the values drawn by Layout_High_Draw.
 */
package manager2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.net.URL;

import javax.swing.JPanel;

public class Layout5 extends JPanel {

	/**
	 * Each URL is resolved against the location of manager2.DemoSurface. A missing resource leaves
	 * its URL null instead of throwing.
	 */
	static URL
	acline_url = DemoSurface.class.getResource("images/acline.gif"),
	acline_url2 = DemoSurface.class.getResource("images/acline_red.gif"),
	acline_url3 = DemoSurface.class.getResource("images/acline_white.gif"),
	acline_es_url = DemoSurface.class.getResource("images/acline_es.gif"),
	acline_es_url2 = DemoSurface.class.getResource("images/acline_es_red.gif"),
	acline_es_url3 = DemoSurface.class.getResource("images/acline_es_white.gif"),
	ups_url = DemoSurface.class.getResource("images/ups.gif"),
	ups_url2 = DemoSurface.class.getResource("images/ups_yellow.gif"),
	ups_url3 = DemoSurface.class.getResource("images/ups_red.gif"),
	ups_es_url = DemoSurface.class.getResource("images/ups_es.gif"),
	ups_es_url2 = DemoSurface.class.getResource("images/ups_es_yellow.gif"),
	ups_es_url3 = DemoSurface.class.getResource("images/ups_es_red.gif"),
	bypass_url = DemoSurface.class.getResource("images/bypass.gif"),
	bypass_white_url = DemoSurface.class.getResource("images/bypass_white.gif"),
	bypass_black_url = DemoSurface.class.getResource("images/bypass_black.gif"),
	bypass_es_url = DemoSurface.class.getResource("images/bypass_es.gif"),
	bypass1_url = DemoSurface.class.getResource("images/bypass_red.gif"),
	bypass2_url = DemoSurface.class.getResource("images/bypass_white1.gif"),
	bypass1_es_url = DemoSurface.class.getResource("images/bypass_es_red.gif"),
	bypass2_es_url = DemoSurface.class.getResource("images/bypass_es_white.gif"),
	load_url = DemoSurface.class.getResource("images/load.gif"),
	load2_url = DemoSurface.class.getResource("images/load_red.gif"),
	load3_url = DemoSurface.class.getResource("images/load_white.gif"),
	load_yellow_url = DemoSurface.class.getResource("images/load_yellow.gif"),
	load_es_url = DemoSurface.class.getResource("images/load_es.gif"),
	load2_es_url = DemoSurface.class.getResource("images/load_es_red.gif"),
	load3_es_url = DemoSurface.class.getResource("images/load_es_white.gif"),
	load_es_yellow_url = DemoSurface.class.getResource("images/load_es_yellow.gif"),
	battery_url = DemoSurface.class.getResource("images/battery.gif"),	
	battery_red_url = DemoSurface.class.getResource("images/battery_red.gif"),
					
	battery_yellow_url = DemoSurface.class.getResource("images/battery_yellow.gif"),
	battery_white_url = DemoSurface.class.getResource("images/battery_white.gif"),
	battery_es_url = DemoSurface.class.getResource("images/battery_es.gif"),
	battery_es_red_url = DemoSurface.class.getResource("images/battery_es_red.gif"),
	battery_es_yellow_url = DemoSurface.class.getResource("images/battery_es_yellow.gif"),
	battery_es_white_url = DemoSurface.class.getResource("images/battery_es_white.gif"),
			
	battery_text_white_url = DemoSurface.class.getResource("images/battery_text_white.gif"),
	battery_text_black_url = DemoSurface.class.getResource("images/battery_text_black.gif"),
	infosec_url = DemoSurface.class.getResource("images/website.gif"),
	percent_url = DemoSurface.class.getResource("images/percent.gif"),
	percent_white_url = DemoSurface.class.getResource("images/percent_white.gif"),
	load_array_url = DemoSurface.class.getResource("images/load1.gif"),
	load_array_red_url = DemoSurface.class.getResource("images/load1_red.gif"),
	load_array_white_url = DemoSurface.class.getResource("images/load1_white.gif"),
	load_array_yellow_url = DemoSurface.class.getResource("images/load1_yellow.gif"),
	
	load_array_es_url = DemoSurface.class.getResource("images/load1_es.gif"),
	load_array_red_es_url = DemoSurface.class.getResource("images/load1_es_red.gif"),
	load_array_white_es_url = DemoSurface.class.getResource("images/load1_es_white.gif"),
	load_array_yellow_es_url = DemoSurface.class.getResource("images/load1_es_yellow.gif"),
	battery_array_url = DemoSurface.class.getResource("images/battery3.gif"),
	battery_array_red_url = DemoSurface.class.getResource("images/battery3_red.gif"),
	battery_array_yellow_url = DemoSurface.class.getResource("images/battery3_yellow.gif"),
	battery_array_white_url = DemoSurface.class.getResource("images/battery3_white.gif"),
	battery_array_es_url = DemoSurface.class.getResource("images/battery3_es.gif"),
	battery_array_es_red_url = DemoSurface.class.getResource("images/battery3_es_red.gif"),
	battery_array_es_yellow_url = DemoSurface.class.getResource("images/battery3_es_yellow.gif"),
	battery_array_es_white_url = DemoSurface.class.getResource("images/battery3_es_white.gif");
	/**
	 * Shared by every instance and filled lazily by Layout_Low_Draw, which loads only the plain,
	 * colour and array variants it tracks. The image names do not always match the URL names:
	 * bypassImage1 comes from bypass1_url and bypassImage2 from bypass2_url.
	 */
	static Image aclineImage = null;
	static Image aclineImage2 = null;
	static Image aclineImage3 = null;
	static Image aclineesImage = null;
	static Image aclineesImage2 = null;
	static Image aclineesImage3 = null;
	static Image upsImage = null;
	static Image upsImage2 = null;
	static Image upsImage3 = null;
	static Image upsesImage = null;
	static Image upsesImage2 = null;
	static Image upsesImage3 = null;
	
	static Image bypassImage = null;
	static Image bypasswhiteImage = null;
	static Image bypassblackImage = null;
	static Image bypassesImage = null;
	static Image bypassesImage1 = null;

	static Image percentImage = null;
	static Image percentwhiteImage = null;
	static Image infosecImage = null;
	static Image bypassImage1 = null;
	static Image bypassImage2 = null;
	static Image bypassesImage2 = null;
	static Image loadImage = null;
	static Image loadImage2 = null;
	static Image loadImage3 = null;
	static Image loadyellowImage = null;
	static Image loadesImage = null;
	static Image loadesImage2 = null;
	static Image loadesImage3 = null;
	static Image loadesyellowImage = null;
	static Image batteryImage = null;
	static Image batteryredImage = null;
	static Image batteryyellowImage = null;
	static Image batterywhiteImage = null;
	static Image batteryesredImage = null;
	static Image batteryesyellowImage = null;
	static Image batteryeswhiteImage = null;
	static Image batteryesImage = null;
	static Image batterytextwhiteImage = null;
	static Image batterytextblackImage = null;
	static Image loadarrayImage = null;
	static Image loadarrayredImage = null;
	static Image loadarraywhiteImage = null;
	static Image loadarrayesImage = null;
	static Image loadarrayredesImage = null;
	static Image loadarraywhiteesImage = null;
	static Image batteryarrayImage = null;
	static Image batteryarrayyellowImage = null;
	static Image batteryarrayredImage = null;
	static Image batteryarraywhiteImage = null;
	static Image batteryarrayesImage = null;
	static Image batteryarrayesredImage = null;
	static Image batteryarrayesyellowImage = null;
	static Image batteryarrayeswhiteImage = null;
	static Image loadarrayyellowesImage = null;
	static Image loadarrayyellowImage = null;

	final static int websitex = 536;
	final static int websitey = 316;

	/**
	 * Anchor of the on-battery panel. Both draw methods place the panel frame, its yellow fields
	 * and its text at offsets from this point, so moving it moves the whole panel together.
	 */
	final int onbatteryGroupx = 274;
	final int onbatteryGroupy = 88;

	/**
	 * Origin of the two-line event bar. Layout_High_Draw writes the two event strings at offsets
	 * +15 and +29 inside the 34-pixel-high frame that Layout_Low_Draw draws at this origin.
	 */
	final int messageGroupx = 0;
	final int messageGroupy = 337;

	final int messageUPSx = 10;
	final int messageUPSy = 232;
	
	/**
	 * Origin of the AC line box. Values are drawn at x + 116 = 126, and the y offsets 18, 36, 54
	 * and 72 give 63, 81, 99 and 117, the same baselines Layout_Low_Draw uses for the labels in
	 * that box.
	 */
	final int messageACLINEx = 10;
	final int messageACLINEy = 45;

	/**
	 * Origin of the load box. Values go at x + 120 = 560, between the label column at 444 and the
	 * unit column at 596; y offsets 16 to 72 in steps of 14 give baselines 61 to 117, matching the
	 * label rows.
	 */
	final int messageLOADx = 440;
	final int messageLOADy = 45;
	
	/**
	 * Origin of the battery box. The value column is 440 + 120 = 560, and y offsets 20, 44 and 68
	 * give 252, 276 and 300, the baselines of the battery labels.
	 */
	final int messageBATTERYx = 440;
	final int messageBATTERYy = 232;
	

	/**
	 * Baseline where Layout_High_Draw writes the UPS status text, in the top strip above the
	 * diagram frame, which starts at y = 22.
	 */
	final int upsStatusx = 10;
	final int upsStatusy = 16;

	final int upsGroupx = 267; 
	final int upsGroupy = 150;

	final int upsWidth = 54;
	final int upsHeight = 69;

	final int aupsGroupx = 251; 
	final int aupsGroupy = 100;

	/**
	 * Top-left corner of the AC line image. Layout_High_Draw draws at this point, and
	 * Layout_Low_Draw uses the equal literals 31, 164.
	 */
	final int aclineGroupx = 31;
	final int aclineGroupy = 164;

	/**
	 * Top-left corner of the load image, shared by the plain and array variants. Layout_Low_Draw
	 * uses the equal literals 502, 164.
	 */
	final int loadGroupx = 502;
	final int loadGroupy = 164;	

	final int bypassGroupx = 267;
	final int bypassGroupy = 50;

	/**
	 * Top-left corner of the battery image. Layout_Low_Draw uses the literals 271, 253.
	 */
	final int batteryGroupx = 271;
	final int batteryGroupy = 253;

	/**
	 * Corner pairs (x1,y1)-(x2,y2) of rectangles over the diagram. The AC line pair, 32,165 to
	 * 116,190, lies one pixel inside the AC line image origin at 31,164, and the UPS pair starts
	 * exactly at the UPS image origin 267,150.
	 */
	final static int button_acline_x1 = 32;
	final static int button_acline_y1 = 165;
	final static int button_acline_x2 = 116;
	final static int button_acline_y2 = 190;
	final static int button_battery_x1 = 270;
	final static int button_battery_y1 = 261;
	final static int button_battery_x2 = 346;
	final static int button_battery_y2 = 310;
	final static int button_load_x1 = 502;
	final static int button_load_y1 = 165;
	final static int button_load_x2 = 587;
	final static int button_load_y2 = 190;
	final static int button_ups2_x1 = 267;
	final static int button_ups2_y1 = 150;
	final static int button_ups2_x2 = 352;
	final static int button_ups2_y2 = 204;
	final static int button_output_x1 = 440;
	final static int button_output_y1 = 45;
	final static int button_output_x2 = 620;
	final static int button_output_y2 = 125;

	/**
	 * Vertices of the triangle that drawArrow paints. Each caller overwrites all three points just
	 * before the call, so the arrays hold nothing between boxes and are not meant for use from two
	 * threads at once.
	 */
	int xx[] = new int[3];
	int yy[] = new int[3];

	/**
	 * Offset in pixels added to, or subtracted from, every dash position in Layout_High_Draw, so a
	 * change between frames shifts the dashes along the pipes. The methods shown here only read
	 * it.
	 */
	static int cclarrow2 = 0;

	/**
	 * Visibility switches for the four label boxes. Only the value 1 shows a box, and both draw
	 * methods test the same flag, so the labels and their values appear or disappear together.
	 */
	static int show_acline = 1;
	static int show_ups2 = 1;
	static int show_battery = 1;
	static int show_load = 1;

	/**
	 * Frame counter. Layout_High_Draw picks between two images by its parity to make alarm states
	 * blink, then increments it and resets it to 0 once it passes 60000.
	 */
	static int acline_count = 0;
	/**
	 * Page selector for the load box under protocol 5, and under protocols 8 and 17 with
	 * three-phase output. Values 1 and 2 select the second and third pages; any other value shows
	 * the default page.
	 */
	static int outputData_Index = 0;
	/**
	 * Selected module index, kept in 0..6. Under protocol 6, Layout_High_Draw resets it to 0 when
	 * it points at a module whose presence bit is clear.
	 */
	static int aups_sel_index = 0;

	/**
	 * Draws the background layer and returns the same g2 it was given. The images it draws for
	 * alarm states are left to Layout_High_Draw, which alternates them each frame.
	 */
	Graphics2D Layout_Low_Draw(int width, int height, Graphics2D g2) {

		// The protocol number drives almost every branch below: which images, pipes and label rows
		// appear, and where they sit.
		int cclProtocol = Manager2.Protocol;
		// The value from query code 712 matters only when the protocol is 2. There, only a value
		// of 0 draws the bypass image and its pipes.
		int iLineType = new mautil().magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex, Manager2.selUPSIndex, -1,Manager2.ViewBuffer);
		// Any nonzero value hides all four label boxes.
		int bNoModule = Variables.NoModule;		

		Font font1 = Manager2.cclFont;
		g2.setFont(font1);

		// upsImage acts as the marker for the whole cache, so the 26 images load only on the first
		// call. Toolkit.getImage starts loading without blocking; the MediaTracker below waits for
		// it.
		if (upsImage == null) {
			upsImage = getToolkit().getImage(ups_url);
			upsImage2 = getToolkit().getImage(ups_url2);
			upsImage3 = getToolkit().getImage(ups_url3);
			
			aclineImage = getToolkit().getImage(acline_url);
			aclineImage2 = getToolkit().getImage(acline_url2);
			aclineImage3 = getToolkit().getImage(acline_url3);

			bypassImage = getToolkit().getImage(bypass_url);
			bypassImage1 = getToolkit().getImage(bypass1_url);
			bypassImage2 = getToolkit().getImage(bypass2_url);

			loadImage = getToolkit().getImage(load_url);
			loadImage2 = getToolkit().getImage(load2_url);
			loadImage3 = getToolkit().getImage(load3_url);
			loadyellowImage = getToolkit().getImage(load_yellow_url);

			batteryImage = getToolkit().getImage(battery_url);
			batterywhiteImage = getToolkit().getImage(battery_white_url);
			batteryredImage = getToolkit().getImage(battery_red_url);
			batteryyellowImage = getToolkit().getImage(battery_yellow_url);		

			infosecImage = getToolkit().getImage(infosec_url);
			
			loadarrayImage = getToolkit().getImage(load_array_url);
			loadarraywhiteImage = getToolkit().getImage(load_array_white_url);
			loadarrayredImage = getToolkit().getImage(load_array_red_url);
			loadarrayyellowImage = getToolkit().getImage(load_array_yellow_url);
			batteryarrayImage = getToolkit().getImage(battery_array_url);
			batteryarraywhiteImage = getToolkit().getImage(battery_array_white_url);
			batteryarrayredImage = getToolkit().getImage(battery_array_red_url);
			batteryarrayyellowImage = getToolkit().getImage(battery_array_yellow_url);

			// Each image gets its own tracker ID so that each can be waited on in turn. An
			// exception from a wait, such as an interruption, is caught and drawing proceeds; an
			// image still loading paints later, because the panel passed as observer repaints when
			// more data arrives.
			try {
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(upsImage, 0);
				tracker.addImage(upsImage2, 1);
				tracker.addImage(upsImage3, 2);
				tracker.addImage(aclineImage, 3);
				tracker.addImage(aclineImage2, 4);
				tracker.addImage(aclineImage3, 5);
				tracker.addImage(bypassImage, 6);
				tracker.addImage(bypassImage1, 7);
				tracker.addImage(bypassImage2, 8);
				tracker.addImage(loadImage, 9);
				tracker.addImage(loadImage2, 10);
				tracker.addImage(loadImage3, 11);
				tracker.addImage(loadyellowImage, 12);
				tracker.addImage(batteryImage, 13);
				tracker.addImage(batterywhiteImage, 14);
				tracker.addImage(batteryredImage, 15);
				tracker.addImage(batteryyellowImage, 16);
				tracker.addImage(infosecImage, 17);
				tracker.addImage(loadarrayImage, 18);
				tracker.addImage(loadarraywhiteImage, 19);
				tracker.addImage(loadarrayredImage, 20);
				tracker.addImage(loadarrayyellowImage, 21);
				tracker.addImage(batteryarrayImage, 22);
				tracker.addImage(batteryarraywhiteImage, 23);
				tracker.addImage(batteryarrayredImage, 24);				
				tracker.addImage(batteryarrayyellowImage, 25);
				
				// Waiting for every ID in order blocks the painting thread until all 26 images are
				// complete or have failed, so the first frame shows them whole.
				tracker.waitForID(0);
				tracker.waitForID(1);
				tracker.waitForID(2);
				tracker.waitForID(3);
				tracker.waitForID(4);
				tracker.waitForID(5);
				tracker.waitForID(6);
				tracker.waitForID(7);
				tracker.waitForID(8);
				tracker.waitForID(9);
				tracker.waitForID(10);
				tracker.waitForID(11);
				tracker.waitForID(12);
				tracker.waitForID(13);
				tracker.waitForID(14);
				tracker.waitForID(15);
				tracker.waitForID(16);
				tracker.waitForID(17);
				tracker.waitForID(18);
				tracker.waitForID(19);
				tracker.waitForID(20);
				tracker.waitForID(21);
				tracker.waitForID(22);
				tracker.waitForID(23);
				tracker.waitForID(24);
				tracker.waitForID(25);
			} catch (Exception ex) {
			}
		}
		
		// Under this condition the static images are drawn; the ones for blinking states are left
		// out here.
		if (upsImage != null) {
			new mautil().magetDataString(Manager2.osName, 438, -1, 0);
			// When the input status is 2, Layout_High_Draw alternates the UPS images itself, so
			// the plain image is skipped here.
			if (Variables.InputStatusData != 2) {
				if (Manager2.Language == 7) {	
				};
				g2.drawImage(upsImage, 267, 150, this);
			}		

			// For protocol 2 the bypass appears only when the line type from query 712 is 0.
			// Protocols 3, 104, 4 and 12 never get the bypass; every other protocol always does.
			// The pipe drawing further down repeats the same test.
			if (cclProtocol == 2) {
				if (iLineType == 0) {
					if (Manager2.Language == 7) {			
					} 
					g2.drawImage(bypassImage, 267, 50, this);
				}	
			} else if ((cclProtocol != 3)
					&& 	(cclProtocol != 104)
					&&	(cclProtocol != 4)
					&&	(cclProtocol != 12)){
				if (Manager2.Language == 7) {
				};
				g2.drawImage(bypassImage, 267, 50, this);
			}

			// Protocol 6 uses the array load image. Load states 9 and 12 and battery states 6 and
			// 7 skip the static image, because Layout_High_Draw draws their blinking colour
			// versions at the same spot.
			if (cclProtocol == 6) {
				if ((Variables.loadStatusData != 9) && (Variables.loadStatusData != 12)) {
					if (Manager2.Language == 7) {
					};	
					g2.drawImage(loadarrayImage, 502, 164, this);
				}
				if ((Variables.batteryStatusData != 6) && (Variables.batteryStatusData != 7)) {
					if (Manager2.Language == 7) {
					};
					g2.drawImage(batteryImage, 271, 253, this);
				}	
			} else {
				if ((Variables.loadStatusData != 9) && (Variables.loadStatusData != 12)) {
					if (Manager2.Language == 7) {
					};
					g2.drawImage(loadImage, 502, 164, this);
				}
				if ((Variables.batteryStatusData != 6) && (Variables.batteryStatusData != 7)) {
					if (Manager2.Language == 7) {
					};
					g2.drawImage(batteryImage, 271, 253, this);
				}
			}

			// Input status 4 skips the static AC line image, because Layout_High_Draw alternates
			// the red and white versions instead.
			if (Variables.InputStatusData != 4) {
				if (Manager2.Language == 7) {
				};
				g2.drawImage(aclineImage, 31, 164, this);
			}
		}
		
		// Outer sunken frame around the diagram, 666 by 314 pixels at y = 22, drawn without fill
		// so the images already drawn stay visible.
		DrawGroup(g2, 0, 22, 666, 314, 2, 0, 0, null);
		// Event bar frame, filled with the graphics background first so old event text is wiped
		// before Layout_High_Draw writes the new lines.
		DrawGroup(g2, 0, 337, 666, 34, 2, 0, 1, g2.getBackground());
		
		// Clears the 16-pixel strip below the event bar. DrawGroup strokes to y + height, so the
		// bar's lower edge sits at 371, where this strip starts.
		g2.setColor(getBackground());
		g2.fillRect(0, 371, 666, 16); 

		// UPS information box. Each protocol branch sets the label baselines, and Layout_High_Draw
		// must write its values at the same y values. For example, protocol 6 uses 250, 268, 286
		// and 304, and the values sit at x = 126 on those rows.
		if ((show_ups2 == 1) && (bNoModule == 0)) {
			DrawGroup(g2, 10, 232, 170, 80, 2, 0, 1, Color.white);
			
			// Triangle pointing from the box's right edge at x = 179 up toward the UPS image: the
			// base runs from y 242 to 262, and the tip is at 247,226.
			xx[0] = 179;
			yy[0] = 242;
			xx[1] = 179;
			yy[1] = 262;
			xx[2] = 247;
			yy[2] = 226;
			drawArrow(g2);
			
			g2.setColor(Manager2.color_general);

			// Protocols 6, 8 and 17 show four rows of 18 pixels plus KVA and battery units in a
			// column at x = 156. The other branches space their rows 24 pixels apart.
			if ((cclProtocol == 6) || (cclProtocol == 8) || (cclProtocol == 17)) {
				g2.drawString(Variables.ModelString, 14, 250);
				g2.drawString(Variables.ComPortString, 14, 268);
				g2.drawString(Variables.CapacityString, 14, 286);
				g2.drawString(Variables.TemperatureString, 14, 304);
				g2.drawString(Variables.KVAString, 156, 286);
				g2.drawString(Variables.BatteryCF, 156, 304);
				// A 2-by-2 circle drawn next to the temperature unit. It moves with the unit
				// column: 152,290 here, 162,290 in the later branches.
				g2.drawArc(152, 290, 2, 2,0,360);
			} else if (cclProtocol == 3) {
				g2.drawString(Variables.ModelString, 14, 252);
				g2.drawString(Variables.ComPortString, 14, 276);
			}   else if (cclProtocol == 9) {
				g2.drawString(Variables.ModelString, 14, 252);
				g2.drawString(Variables.ComPortString, 14, 276);
				g2.drawString(Variables.TemperatureString, 14, 300);
				g2.drawString(Variables.BatteryCF, 166, 300);
				g2.drawArc(162, 290, 2, 2,0,360);
			} else {
				g2.drawString(Variables.ModelString, 14, 252);
				g2.drawString(Variables.ComPortString, 14, 276);
				g2.drawString(Variables.TemperatureString, 14, 300);				
				g2.drawString(Variables.BatteryCF, 166, 300);
				g2.drawArc(162, 290, 2, 2,0,360);
			}
		}
		// AC line box, hidden for protocol 3. It is drawn only when the box flag is 1 and modules
		// are present. The triangle below its bottom edge points down toward the AC line image.
		if ((show_acline == 1) &&  (cclProtocol != 3) && (bNoModule == 0)) {
			DrawGroup(g2, 10, 45, 170, 80, 2, 0, 1, Color.white);
			
			xx[0] = 54;
			yy[0] = 124;
			xx[1] = 74;
			yy[1] = 124;
			xx[2] = 74;
			yy[2] = 144;
			drawArrow(g2);
			
			g2.setColor(Manager2.color_general);

			// Protocol 5 shows three voltage rows plus frequency. InputPhaseType 0 selects the
			// line-to-line labels RS, ST and TR; any other value selects R, S and T.
			if (cclProtocol == 5) {
				if (Variables.InputPhaseType == 0) {
					g2.drawString(Variables.VoltageStringRS, 14, 63);
					g2.drawString(Variables.VoltageStringST, 14, 81);
					g2.drawString(Variables.VoltageStringTR, 14, 97);
				} else {
					g2.drawString(Variables.VoltageStringR, 14, 63);
					g2.drawString(Variables.VoltageStringS, 14, 81);
					g2.drawString(Variables.VoltageStringT, 14, 99);
				}
				g2.drawString(Variables.FrequencyString, 14, 117);
				g2.drawString(Variables.BatteryV, 162, 63);
				g2.drawString(Variables.BatteryV, 162, 81);
				g2.drawString(Variables.BatteryV, 162, 99);
				g2.drawString(Variables.HzString, 162, 117);
			}  else if ((cclProtocol == 1) || (cclProtocol == 9)) {
				g2.drawString(Variables.MaxVolt, 14, 99);
				g2.drawString(Variables.MinVolt, 14, 117);				
				g2.drawString(Variables.BatteryV, 162, 99);
				g2.drawString(Variables.BatteryV, 162, 117);
				g2.drawString(Variables.VoltageString, 14, 63);
				g2.drawString(Variables.FrequencyString, 14, 81);
				g2.drawString(Variables.BatteryV, 162, 63);
				g2.drawString(Variables.HzString, 162, 81);								
			} else if ((cclProtocol == 4) 
			|| 	(cclProtocol == 104)
			||	(cclProtocol == 12)
			||	(cclProtocol == 16)){
				g2.drawString(Variables.VoltageString, 14, 65);
				g2.drawString(Variables.BatteryV, 162, 65);
			}   else if ((cclProtocol == 6) || (cclProtocol == 8) || (cclProtocol == 17)) {
				
				if ((Variables.InputPhaseType == 1 )) {
				g2.drawString(Variables.VoltageStringR, 14, 63);
				g2.drawString(Variables.VoltageStringS, 14, 81);
				g2.drawString(Variables.VoltageStringT, 14, 99);
				g2.drawString(Variables.FrequencyString, 14, 117);
				g2.drawString(Variables.BatteryV, 162, 63);
				g2.drawString(Variables.BatteryV, 162, 81);
				g2.drawString(Variables.BatteryV, 162, 99);
				g2.drawString(Variables.HzString, 162, 117);
				} else {
					g2.drawString(Variables.VoltageString, 14, 63);
					g2.drawString(Variables.FrequencyString, 14, 81);
					g2.drawString(Variables.BatteryV, 162, 63);
					g2.drawString(Variables.HzString, 162, 81);								
				}
			} else {
				g2.drawString(Variables.VoltageString, 14, 65);
				g2.drawString(Variables.FrequencyString, 14, 89);
				g2.drawString(Variables.BatteryV, 162, 65);
				g2.drawString(Variables.HzString, 162, 89);
			}
		}
		
		// Load box, 180 pixels wide, with the label column at 444 and the unit column at 596. Its
		// triangle hangs below the box and points down toward the load image.
		if ((show_load == 1) &&  (cclProtocol != 3) 
				&& (bNoModule == 0)) {
			DrawGroup(g2, 440, 45, 180, 80, 2, 0, 1, Color.white);
			
			xx[0] = 545;
			yy[0] = 124;
			xx[1] = 565;
			yy[1] = 124;
			xx[2] = 545;
			yy[2] = 144;
			drawArrow(g2);

			g2.setColor(Manager2.color_general);

			// Protocol 5 pages through its output data by outputData_Index. Page 1 shows currents
			// and watts, page 2 VA, and the default page voltages, load and current. The default
			// page differs only in line-to-line versus per-phase voltage labels, chosen by
			// OutputPhaseType.
			if (cclProtocol == 5) { 

				switch (outputData_Index) {
				case 1:
						g2.drawString(Variables.CurrentStringS, 444, 61);
						g2.drawString(Variables.CurrentStringT, 444, 75);
						g2.drawString(Variables.LoadWStringR, 444, 89);
						g2.drawString(Variables.LoadWStringS, 444, 103);
						g2.drawString(Variables.LoadWStringT, 444, 117);
						g2.drawString(Variables.PercentString, 596, 61);
						g2.drawString(Variables.PercentString, 596, 75);
						g2.drawString(Variables.KWString, 596, 89);
						g2.drawString(Variables.KWString, 596, 103);
						g2.drawString(Variables.KWString, 596, 117);
						break;
				case 2:
					g2.drawString(Variables.LoadVAStringR, 444, 61);
					g2.drawString(Variables.LoadVAStringS, 444, 75);
					g2.drawString(Variables.LoadVAStringT, 444, 89);					
					g2.drawString(Variables.KVAString, 596, 61);
					g2.drawString(Variables.KVAString, 596, 75);
					g2.drawString(Variables.KVAString, 596, 89);			
					break;
				default:
					if (Variables.OutputPhaseType == 0) {
						g2.drawString(Variables.VoltageStringRS, 444, 61);
						g2.drawString(Variables.VoltageStringST, 444, 75);
						g2.drawString(Variables.VoltageStringTR, 444, 89);
						g2.drawString(Variables.LoadString, 444, 103);
						g2.drawString(Variables.CurrentStringR, 444, 117);
						g2.drawString(Variables.BatteryV, 596, 61);
						g2.drawString(Variables.BatteryV, 596, 75);
						g2.drawString(Variables.BatteryV, 596, 89);
						g2.drawString(Variables.PercentString, 596, 103);
						g2.drawString(Variables.PercentString, 596, 117);						
					} else {
						g2.drawString(Variables.VoltageStringR, 444, 61);
						g2.drawString(Variables.VoltageStringS, 444, 75);
						g2.drawString(Variables.VoltageStringT, 444, 89);
						g2.drawString(Variables.LoadString, 444, 103);
						g2.drawString(Variables.CurrentStringR, 444, 117);
						g2.drawString(Variables.BatteryV, 596, 61);
						g2.drawString(Variables.BatteryV, 596, 75);
						g2.drawString(Variables.BatteryV, 596, 89);
						g2.drawString(Variables.PercentString, 596, 103);
						g2.drawString(Variables.PercentString, 596, 117);						
					}
					break;
				}
			} else if (cclProtocol == 6) {
				g2.drawString(Variables.VoltageString, 444, 61);
				g2.drawString(Variables.LoadString, 444, 75);
				g2.drawString(Variables.CurrentString, 444, 89);
				g2.drawString(Variables.LoadWString, 444, 103);
				g2.drawString(Variables.LoadVAString, 444, 117);				
				g2.drawString(Variables.BatteryV, 596, 61);
				g2.drawString(Variables.PercentString, 596, 75);
				g2.drawString(Variables.AString, 596, 89);
				g2.drawString(Variables.KWString, 596, 103);		
				g2.drawString(Variables.KVAString, 596, 117);						
			} else if ((cclProtocol == 8) || 
					(cclProtocol == 17)) {
				if (Variables.OutputPhaseType == 1) {
					switch (outputData_Index) { 	
					case 1:
						g2.drawString(Variables.CurrentStringR, 444, 61);
						g2.drawString(Variables.CurrentStringS, 444, 75);
						g2.drawString(Variables.CurrentStringT, 444, 89);
						g2.drawString(Variables.LoadWStringR, 444, 103);
						g2.drawString(Variables.LoadWStringS, 444, 117);						
						g2.drawString(Variables.AString, 596, 61);
						g2.drawString(Variables.AString, 596, 75);
						g2.drawString(Variables.AString, 596, 89);
						g2.drawString(Variables.KWString, 596, 103);
						g2.drawString(Variables.KWString, 596, 117);
						break;
					case 2:
						g2.drawString(Variables.LoadWStringT, 444, 61);
						g2.drawString(Variables.LoadVAStringR, 444, 75);
						g2.drawString(Variables.LoadVAStringS, 444, 89);
						g2.drawString(Variables.LoadVAStringT, 444, 103);
						g2.drawString(Variables.KWString, 596, 61);
						g2.drawString(Variables.KVAString, 596, 75);
						g2.drawString(Variables.KVAString, 596, 89);
						g2.drawString(Variables.KVAString, 596, 103);						
						break;
					default:					
						g2.drawString(Variables.VoltageStringR, 444, 61);
						g2.drawString(Variables.VoltageStringS, 444, 75);
						g2.drawString(Variables.VoltageStringT, 444, 89);
						g2.drawString(Variables.LoadString, 444, 103);
						g2.drawString(Variables.FrequencyString, 444, 117);
						g2.drawString(Variables.BatteryV, 596, 61);
						g2.drawString(Variables.BatteryV, 596, 75);
						g2.drawString(Variables.BatteryV, 596, 89);
						g2.drawString(Variables.PercentString, 596, 103);
						g2.drawString(Variables.HzString, 596, 117);
						break;
					}
				} else {					
					g2.drawString(Variables.VoltageString, 444, 61);
					g2.drawString(Variables.LoadString, 444, 75);					
					g2.drawString(Variables.CurrentString, 444, 89);
					g2.drawString(Variables.LoadWString, 444, 103);
					g2.drawString(Variables.LoadVAString, 444, 117);									
					g2.drawString(Variables.BatteryV, 596, 61);
					g2.drawString(Variables.PercentString, 596, 75);
					g2.drawString(Variables.AString, 596, 89);
					g2.drawString(Variables.KWString, 596, 103);		
					g2.drawString(Variables.KVAString, 596, 117);										
				}
			} else  if ((cclProtocol == 4) 
			|| 	(cclProtocol == 104)
			||	(cclProtocol == 12)
			||	(cclProtocol == 16)){
					g2.drawString(Variables.VoltageString, 444, 65);
					g2.drawString(Variables.BatteryV, 596, 65);
					g2.drawString(Variables.FrequencyString, 444, 89);
					g2.drawString(Variables.HzString, 596, 89);
					g2.drawString(Variables.LoadString, 444, 113);
					g2.drawString(Variables.PercentString, 596, 113);
			}  else if (cclProtocol == 9) {
					g2.drawString(Variables.VoltageString, 444, 65);
					g2.drawString(Variables.LoadString, 444, 89);
					g2.drawString(Variables.CurrentString, 444, 113);
					g2.drawString(Variables.PercentString, 596, 113);
					g2.drawString(Variables.BatteryV, 596, 65);
					g2.drawString(Variables.PercentString, 596, 89);
			}  else if (cclProtocol == 1 && new mautil().magetUPSInfoInt(Manager2.osName, 508, Manager2.selPortIndex, Manager2.selUPSIndex, -1,Manager2.ViewBuffer) == 1) {
				g2.drawString(Variables.VoltageString, 444, 65);
				g2.drawString(Variables.BatteryV, 596, 65);
				g2.drawString(Variables.FrequencyString, 444, 89);
				g2.drawString(Variables.HzString, 596, 89);
				g2.drawString(Variables.LoadString, 444, 113);
				g2.drawString(Variables.PercentString, 596, 113);
			} else {
				g2.drawString(Variables.VoltageString, 444, 65);
				g2.drawString(Variables.LoadString, 444, 89);
				g2.drawString(Variables.BatteryV, 596, 65);
				g2.drawString(Variables.PercentString, 596, 89);
			}
		} 
		
		// Battery box, hidden for protocol 3. Its triangle points left from x = 442 toward the
		// battery image, with the tip at 370,283.
		if ((show_battery == 1) &&  (cclProtocol != 3) && (bNoModule == 0)) { 
			DrawGroup(g2, 440, 232, 180, 80, 2, 0, 1, Color.white);
			
			xx[0] = 442;
			yy[0] = 263;
			xx[1] = 442;
			yy[1] = 283;
			xx[2] = 370;
			yy[2] = 283;
			drawArrow(g2);
			
			g2.setColor(Manager2.color_general);

			if (cclProtocol == 6) {
				g2.drawString(Variables.VoltageString, 444, 252);
				g2.drawString(Variables.BatteryV, 596, 252);
				g2.drawString(Variables.CapacityString, 444, 276);
				g2.drawString(Variables.PercentString, 596, 276);
			}  else if ((cclProtocol == 8) || (cclProtocol == 17)) {
				g2.drawString(Variables.PositiveVolt, 444, 252);
				g2.drawString(Variables.BatteryV, 596, 252);
				g2.drawString(Variables.NegativeVolt, 444, 276);
				g2.drawString(Variables.BatteryV, 596, 276);
				g2.drawString(Variables.CapacityString, 444, 300);
				g2.drawString(Variables.PercentString, 596, 300);
			} else {
				g2.drawString(Variables.VoltageString, 444, 252);
				g2.drawString(Variables.StandardVolt, 444, 276);
				g2.drawString(Variables.CapacityString, 444, 300);				
				g2.drawString(Variables.BatteryV, 596, 252);
				g2.drawString(Variables.BatteryV, 596, 276);
				// For protocol 104, a capacity value of -100 suppresses the percent unit.
				// Layout_High_Draw then prints the capacity string as it is, instead of appending
				// ".0" or drawing digits.
				if (!(cclProtocol == 104 && Variables.BatteryCapacityPData == -100))
					g2.drawString(Variables.PercentString, 596, 300);
			}

		}


		// Protocols other than 104 get a compact 80 by 46 on-battery panel at 270,91, filled with
		// the background first so old text is cleared. Protocol 104 gets a 220 by 50 panel at
		// 199,84 with two rows for the on-battery and seconds labels.
		if (cclProtocol != 104) {
			g2.setColor(getBackground());
			g2.fillRect(onbatteryGroupx - 4, onbatteryGroupy + 3, 80, 46); 
			DrawGroup(g2, onbatteryGroupx - 4, onbatteryGroupy + 3, 80, 46, 2, 
				0, 0,null);

			g2.setColor(Manager2.color_general);
			g2.drawString(Variables.OnBattery, onbatteryGroupx+3, onbatteryGroupy+17);
		}
		
		if (cclProtocol == 104) {	
			g2.setColor(getBackground());
			
			g2.fillRect(onbatteryGroupx - 75, onbatteryGroupy - 4, 220, 50); 
			DrawGroup(g2, onbatteryGroupx - 75, onbatteryGroupy - 4, 220, 50, 2, 
				0, 0,null);
			
			g2.setColor(Manager2.color_general);
		}		

		if (cclProtocol == 104) {
			g2.drawString(Variables.OnBattery, onbatteryGroupx - 70, onbatteryGroupy+17);
			g2.drawString(Variables.SecsBattery, onbatteryGroupx - 70, onbatteryGroupy+38);
		}
		
		// Raised then sunken frame, with a yellow field at 281,115 sized 59 by 13.
		// Layout_High_Draw writes the on-battery value into it at 283,126.
		if (cclProtocol != 104) {
			DrawGroup(g2, onbatteryGroupx+2, onbatteryGroupy+22, 68, 22, 1,1, 0, null);
			DrawGroup(g2, onbatteryGroupx+5, onbatteryGroupy+25, 62, 16, 2, 0, 0, null);
			g2.setColor(Color.yellow);
			g2.fillRect(onbatteryGroupx+7, onbatteryGroupy+27, 59, 13); 
		}

		// Protocol 104 has two yellow fields, at 334,94 and 334,115. Layout_High_Draw writes into
		// them at 336,105 and 336,126.
		if (cclProtocol == 104) {
			DrawGroup(g2, onbatteryGroupx+57, onbatteryGroupy+26, 62, 18, 1,1, 0, null);
			DrawGroup(g2, onbatteryGroupx+59, onbatteryGroupy+28, 58, 14, 2, 0, 0, null);
			
			DrawGroup(g2, onbatteryGroupx+57, onbatteryGroupy+4, 62, 18, 1,1, 0, null);
			DrawGroup(g2, onbatteryGroupx+59, onbatteryGroupy+6, 58, 14, 2, 0, 0, null);
			
			g2.setColor(Color.yellow);
			g2.fillRect(onbatteryGroupx+60, onbatteryGroupy+27, 59, 13);
			g2.fillRect(onbatteryGroupx+60, onbatteryGroupy+6, 59, 13);				
		}

		
		// The stroke and paint are saved so they can be restored after the pipes. The cast assumes
		// the incoming stroke is a BasicStroke; any other Stroke type throws ClassCastException.
		BasicStroke old_solid = (BasicStroke) g2.getStroke();
		Paint old_paint = g2.getPaint();
		Color color1 = new Color(7, 129, 129);
		Color color2 = new Color(0, 100, 100);

		// The cyclic gradient between (2,2) and (10,10) repeats every 8 pixels along the diagonal,
		// giving the pipes a striped fill.
		GradientPaint gp = new GradientPaint(2.0F, 2.0F, color2,
				10.0F, 10.0F, color1, true);
		g2.setPaint(gp);
		// First pass: a 10-pixel dark pipe. A second 8-pixel pass in a lighter colour over the
		// same paths leaves a one-pixel darker rim on each side, since (10 - 8) / 2 = 1.
		BasicStroke solid = new BasicStroke(10.0F,
				BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
		g2.setStroke(solid);
		// The horizontal pipes at y = 178 end at the image edges: AC line to UPS spans 117 to 267,
		// and UPS to load spans 353 to 502.
		g2.drawLine(117, 178, 267, 178);
		g2.drawLine(353, 178, 502, 178);

		// The bypass loop rises at x = 192, runs along y = 64 on both sides of the bypass image,
		// and comes down at x = 427. It is drawn under the same protocol and line-type rule as the
		// bypass image itself.
		if (cclProtocol == 2) {
			if (iLineType == 0) {
				g2.drawLine(192, 59, 192, 178);			
				g2.drawLine(187, 64, 267, 64); 
				g2.drawLine(353, 64, 432, 64); 									
				
				g2.drawLine(427, 59, 427, 178);	 
			}
		} else if ((cclProtocol != 3) 
		&&	(cclProtocol != 4)
		&&	(cclProtocol != 12)&&	(cclProtocol != 104)){ 
			g2.drawLine(192, 59, 192, 178);			
			g2.drawLine(187, 64, 267, 64); 
			g2.drawLine(353, 64, 432, 64); 				
			g2.drawLine(427, 59, 427, 178);		
		}

		// Vertical pipe from the UPS image bottom at y = 206 down to the battery image top at 261.
		g2.drawLine(309, 206, 309, 261);
		color1 = new Color(10, 160, 160);
		color2 = new Color(0, 100, 100);

		gp = new GradientPaint(2.0F, 2.0F, color2,
				10.0F, 10.0F, color1, true);
		g2.setPaint(gp);
		// Second, narrower pass. Its vertical ends start at 60 instead of 59 and its horizontal
		// ends at 188 and 431 instead of 187 and 432, so the dark rim also shows at the corners of
		// the bypass loop.
		solid = new BasicStroke(8.0F, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_ROUND);
		g2.setStroke(solid);
		
		g2.drawLine(117, 178, 267, 178);
		g2.drawLine(353, 178, 502, 178);		
		g2.drawLine(353, 178, 502, 178);
		
		if (cclProtocol == 2) {
			if (iLineType == 0) {
				g2.drawLine(192, 60, 192, 178);						
				g2.drawLine(188, 64, 267, 64); 
				g2.drawLine(353, 64, 431, 64); 			
				g2.drawLine(427, 60, 427, 178);		 
			}
		} else if ((cclProtocol != 3) 
		&&	(cclProtocol != 4)
		&&	(cclProtocol != 12)&&	(cclProtocol != 104)){ 
			g2.drawLine(192, 60, 192, 178);						
			g2.drawLine(188, 64, 267, 64); 					
			g2.drawLine(353, 64, 431, 64); 									
			g2.drawLine(427, 60, 427, 178);					
		}

		g2.drawLine(309, 206, 309, 261);

		// Turns antialiasing off and restores the saved stroke and paint, so later text and frames
		// draw with the incoming settings.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g2.setStroke(old_solid);
		g2.setPaint(old_paint);
		g2.setColor(Manager2.color_general);

		// A black line and a white line side by side form an etched divider at x = 302 in the top
		// strip. The warning text from Layout_High_Draw starts just to its right, at 310.
		g2.setColor(Color.black);
		g2.drawLine(302, 4, 302, 21);
		g2.setColor(Color.white);
		g2.drawLine(303, 4, 303, 21);
		
		// Callers get back the same Graphics2D they passed in, with stroke and paint restored but
		// colour and antialiasing changed.
		return g2;
		
	}

	
	/**
	 * Draws the live layer over the output of Layout_Low_Draw and returns the same g2. The value
	 * rows here must share baselines with the labels drawn there.
	 */
	Graphics2D Layout_High_Draw(int width, int height, Graphics2D g2) {
		g2.getFontMetrics(g2.getFont());
		// Presence flags for six modules and status codes for seven indexes. Both are filled only
		// under protocol 6.
		int[] bModuleExist = {0, 0, 0, 0, 0, 0};
		int[] aupsStatus = {0, 0, 0, 0, 0, 0, 0};
		
		int cclProtocol = Manager2.Protocol;
		int bNoModule = Variables.NoModule;			
		new mautil().magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex, Manager2.selUPSIndex, -1,Manager2.ViewBuffer);
		
		// The query 601 result, called testStatus, takes part in the pipe colour and dash choices:
		// the value 5 turns the pipes red and reverses the battery dashes.
		int testStatus = new mautil().magetUPSInfoInt(Manager2.osName, 601, Manager2.selPortIndex, Manager2.selUPSIndex, -1,Manager2.ViewBuffer);
		
		if (cclProtocol == 6) {
			int tmpInt = new mautil().magetDataInt(Manager2.osName, 726, Manager2.selPortIndex, Manager2.ViewBuffer); 
			// Splits the low six bits of the query 726 result into presence flags, bit 0 to index
			// 0 and so on. For example, 0x05 gives {1,0,1,0,0,0}.
			if ((tmpInt & 0x01) != 0) bModuleExist[0] = 1; else bModuleExist[0] = 0;
			if ((tmpInt & 0x02) != 0) bModuleExist[1] = 1; else bModuleExist[1] = 0;
			if ((tmpInt & 0x04) != 0) bModuleExist[2] = 1; else bModuleExist[2] = 0;
			if ((tmpInt & 0x08) != 0) bModuleExist[3] = 1; else bModuleExist[3] = 0;
			if ((tmpInt & 0x10) != 0) bModuleExist[4] = 1; else bModuleExist[4] = 0;
			if ((tmpInt & 0x20) != 0) bModuleExist[5] = 1; else bModuleExist[5] = 0;
			
			// aups_sel_index is 1-based over the six flags. If it is 2 but bit 0x02 is clear, it
			// drops to 0; values outside 1..6 always become 0.
			if (aups_sel_index > 0 && aups_sel_index < 7) {
				if (bModuleExist[aups_sel_index - 1] != 1) 
					aups_sel_index = 0;				
			} else {
		    	aups_sel_index = 0;
			}
		    
            // Passes the loop index in place of the selected UPS index, collecting one status per
            // index from 0 through 6.
            for (int i = 0; i < 7; i++) {
            	aupsStatus[i] = new mautil().magetUPSInfoInt(Manager2.osName, 701, Manager2.selPortIndex, i, -1,Manager2.ViewBuffer);
			}            
		}			

		final Font mgeFont2 = new mautil().cclSetFont(Font.BOLD, 0, 10);
		g2.setFont(mgeFont2);
		g2.drawString("  ", 128, 24);
		
		final Font mgeFont = Manager2.cclFont;
		g2.setFont(mgeFont);
		g2.setColor(Color.black);
		
		// The on-battery value lands at 283,126, inside the yellow field Layout_Low_Draw drew. For
		// protocol 104 the two values go into its upper and lower fields.
		if (cclProtocol != 104) {
			g2.drawString(Variables.OnBatteryString, onbatteryGroupx + 9, onbatteryGroupy + 38);
		}		
	
		if (cclProtocol == 104) {			
			g2.drawString(Variables.SecsBatteryDataString,
				onbatteryGroupx + 62, onbatteryGroupy + 38);

			g2.drawString(Variables.OnBatteryString,
					onbatteryGroupx + 62, onbatteryGroupy + 17);	
		}

		// The listed event codes draw in the warning colour and all others in the general colour.
		// The second event line below uses the same code set, so the two lists must be changed
		// together.
		switch (Variables.LastEvent1_1Data) {
			case 1:
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 17:
			case 18:
			case 19:
			case 20:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
				g2.setColor(Manager2.color_warn);
				break;
			default:
				g2.setColor(Manager2.color_general);
				break;
		}
		// The first event line sits at y = 352, 15 pixels into the event bar; the second follows
		// 14 pixels lower at 366.
		g2.drawString(Variables.LastEvent1_1String, messageGroupx + 6, messageGroupy + 15);

		switch (Variables.LastEvent2_1Data) {
			case 1:
			case 3:
			case 6:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 17:
			case 18:
			case 19:
			case 20:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
				g2.setColor(Manager2.color_warn);
				break;
			default:
				g2.setColor(Manager2.color_general);
				break;
		}		
		g2.drawString(Variables.LastEvent2_1String, messageGroupx + 6, messageGroupy + 29);
		
		g2.setColor(Manager2.color_general);

		// Values for the UPS box at x = 126, on the same rows the labels used for this protocol.
		if ((show_ups2 == 1) && (bNoModule == 0)) {
			if ((cclProtocol == 6) || (cclProtocol == 8) || (cclProtocol == 17)) {
				g2.drawString(Variables.IdentModelData, 126, 250);
				g2.drawString(Variables.ComPortDataString, 126, 268);
				g2.drawString(Variables.cfgPowerKVADataString, 126, 286);
				// Appends ".0" to the temperature string, so a stored "25" is shown as "25.0". The
				// same pattern is used for most voltage, load and current values below.
				g2.drawString(new StringBuffer().append(Variables.BatteryTempString).append(".0").toString(), 126, 304);
			} else if (cclProtocol == 3) {
				g2.drawString(Variables.IdentModelData, 126, 252);
				g2.drawString(Variables.ComPortDataString, 126, 276);				
			} else if (cclProtocol == 9) {
				g2.drawString(Variables.IdentModelData, 126, 252);
				g2.drawString(Variables.ComPortDataString, 126, 276);
				g2.drawString(new StringBuffer().append(Variables.BatteryTempString).append(".0").toString(), 126, 300);
			} else {
				g2.drawString(Variables.IdentModelData, 126, 252);
				g2.drawString(Variables.ComPortDataString, 126, 276);									
				// For protocol 104, a temperature of exactly 0 shows the stored string unchanged,
				// without ".0"; every other case appends it.
				g2.drawString(cclProtocol == 104 && Variables.BatteryTempData==0 ? Variables.BatteryTempString : new StringBuffer().append(Variables.BatteryTempString).append(".0").toString(), 126, 300);
			}
		}
		// Values for the AC line box. Protocols 6, 8 and 17 with a phase type other than 1 show
		// only the R voltage and the frequency, on the top two rows.
		if ((show_acline == 1) &&  (cclProtocol != 3) && (bNoModule == 0)) {		
			
			if (cclProtocol == 5) {		

				g2.drawString(new StringBuffer().append(Variables.InputVoltStringR).append(".0").toString(), messageACLINEx+116, messageACLINEy+18);
				g2.drawString(new StringBuffer().append(Variables.InputVoltStringS).append(".0").toString(), messageACLINEx+116, messageACLINEy+36);
				g2.drawString(new StringBuffer().append(Variables.InputVoltStringT).append(".0").toString(), messageACLINEx+116, messageACLINEy+54);
				g2.drawString(Variables.InputFreqString, messageACLINEx+116, messageACLINEy+72);
			}  else if ((cclProtocol == 1) || (cclProtocol == 9)) {												
				g2.drawString(new StringBuffer().append(Variables.MaxVoltDataString).append(".0").toString(), messageACLINEx+116, messageACLINEy+54);
				g2.drawString(new StringBuffer().append(Variables.MinVoltDataString).append(".0").toString(), messageACLINEx+116, messageACLINEy+72);	
				
				g2.drawString(new StringBuffer().append(Variables.InputVoltString).append(".0").toString(), messageACLINEx+116, messageACLINEy+18);
				g2.drawString(Variables.InputFreqString, messageACLINEx+116, messageACLINEy+36);
			} else if ((cclProtocol == 4) 
			|| 	(cclProtocol == 104)
			||	(cclProtocol == 12)
			||	(cclProtocol == 16)){
				g2.drawString(new StringBuffer().append(Variables.InputVoltString).append(".0").toString(), messageACLINEx+116, messageACLINEy+20);
			}  else if ((cclProtocol == 6) || (cclProtocol == 8)
					|| (cclProtocol == 17)) {				
				if (Variables.InputPhaseType == 1) {
					g2.drawString(new StringBuffer().append(Variables.InputVoltStringR).append(".0").toString(), messageACLINEx+116, messageACLINEy+18);
					g2.drawString(new StringBuffer().append(Variables.InputVoltStringS).append(".0").toString(), messageACLINEx+116, messageACLINEy+36);
					g2.drawString(new StringBuffer().append(Variables.InputVoltStringT).append(".0").toString(), messageACLINEx+116, messageACLINEy+54);	
					g2.drawString(Variables.InputFreqString, messageACLINEx+116, messageACLINEy+72);
				} else {
					g2.drawString(new StringBuffer().append(Variables.InputVoltStringR).append(".0").toString(), messageACLINEx+116, messageACLINEy+18);
					g2.drawString(Variables.InputFreqString, messageACLINEx+116, messageACLINEy+36);
				}
			} else {
				g2.drawString(new StringBuffer().append(Variables.InputVoltString).append(".0").toString(), messageACLINEx+116, messageACLINEy+20);	
				g2.drawString(Variables.InputFreqString, messageACLINEx+116, messageACLINEy+44);			
			}
		}
		// Values for the load box. The branch structure mirrors the label branches in
		// Layout_Low_Draw, including the page selected by outputData_Index and the protocol 1
		// query 508 test.
		if ((show_load == 1) && (cclProtocol != 3) && (bNoModule == 0)) {
						
			if (cclProtocol == 5) { 

				switch (outputData_Index) {
					case 1:
							g2.drawString(new StringBuffer().append(Variables.CurrentDataStringS).append(".0").toString(), messageLOADx+120, messageLOADy+16);
							g2.drawString(new StringBuffer().append(Variables.CurrentDataStringT).append(".0").toString(), messageLOADx+120, messageLOADy+30);
							g2.drawString(Variables.LoadWDataStringR, messageLOADx+120, messageLOADy+44);
							g2.drawString(Variables.LoadWDataStringS, messageLOADx+120, messageLOADy+58);
							g2.drawString(Variables.LoadWDataStringT, messageLOADx+120, messageLOADy+72);
							break;
					case 2:
							g2.drawString(Variables.LoadVADataStringR, messageLOADx+120, messageLOADy+16);
							g2.drawString(Variables.LoadVADataStringS, messageLOADx+120, messageLOADy+30);
							g2.drawString(Variables.LoadVADataStringT, messageLOADx+120, messageLOADy+44);
							break;
					default:
							g2.drawString(new StringBuffer().append(Variables.OutputVoltStringR).append(".0").toString(), messageLOADx+120, messageLOADy+16);
							g2.drawString(new StringBuffer().append(Variables.OutputVoltStringS).append(".0").toString(), messageLOADx+120, messageLOADy+30);
							g2.drawString(new StringBuffer().append(Variables.OutputVoltStringT).append(".0").toString(), messageLOADx+120, messageLOADy+44);
							g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+58);
							g2.drawString(new StringBuffer().append(Variables.CurrentDataStringR).append(".0").toString(), messageLOADx+120, messageLOADy+72);
							break;
				}    			
	
			} else if (cclProtocol == 6) {
				g2.drawString(new StringBuffer().append(Variables.OutputVoltStringR).append(".0").toString(), messageLOADx+120, messageLOADy+16);				
				g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+30);					
				g2.drawString(new StringBuffer().append(Variables.CurrentDataStringR).append(".0").toString(), messageLOADx+120, messageLOADy+44);
				g2.drawString(Variables.LoadWDataString, messageLOADx+120, messageLOADy+58);
				g2.drawString(Variables.LoadVADataString, messageLOADx+120, messageLOADy+72);					
			} else if ((cclProtocol == 8) 
					|| (cclProtocol == 17)) {
				
				if (Variables.OutputPhaseType == 1) {
					
					switch (outputData_Index) {
					case 1:
						g2.drawString(new StringBuffer().append(Variables.CurrentDataStringR).append(".0").toString(), messageLOADx+120, messageLOADy+16);
						g2.drawString(new StringBuffer().append(Variables.CurrentDataStringS).append(".0").toString(), messageLOADx+120, messageLOADy+30);
						g2.drawString(new StringBuffer().append(Variables.CurrentDataStringT).append(".0").toString(), messageLOADx+120, messageLOADy+44);
						g2.drawString(Variables.LoadWDataStringR, messageLOADx+120, messageLOADy+58);
						g2.drawString(Variables.LoadWDataStringS, messageLOADx+120, messageLOADy+72);			
						// Page marker drawn just above the load box at 444,43, telling which of
						// the three pages is on screen. Only protocols 8 and 17 with three-phase
						// output draw these markers.
						g2.drawString("2 / 3", messageLOADx + 4, messageLOADy - 2);
						break;
					case 2:
						g2.drawString(Variables.LoadWDataStringT, messageLOADx+120, messageLOADy+16);
						g2.drawString(Variables.LoadVADataStringR, messageLOADx+120, messageLOADy+30);
						g2.drawString(Variables.LoadVADataStringS, messageLOADx+120, messageLOADy+44);
						g2.drawString(Variables.LoadVADataStringT, messageLOADx+120, messageLOADy+58);
						g2.drawString("3 / 3", messageLOADx + 4, messageLOADy - 2);
						break;
					default:
						g2.drawString(new StringBuffer().append(Variables.OutputVoltStringR).append(".0").toString(), messageLOADx+120, messageLOADy+16);
						g2.drawString(new StringBuffer().append(Variables.OutputVoltStringS).append(".0").toString(), messageLOADx+120, messageLOADy+30);
						g2.drawString(new StringBuffer().append(Variables.OutputVoltStringT).append(".0").toString(), messageLOADx+120, messageLOADy+44);
						g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+58);
						g2.drawString(Variables.OutputFreqString, messageLOADx+120, messageLOADy+72);
						g2.drawString("1 / 3", messageLOADx + 4, messageLOADy - 2);
						break;
					}

				} else {		
					g2.drawString(new StringBuffer().append(Variables.OutputVoltStringR).append(".0").toString(), messageLOADx+120, messageLOADy+16);				
					g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+30);					
					g2.drawString(Variables.CurrentDataStringR, messageLOADx+120, messageLOADy+44);
					g2.drawString(Variables.LoadWDataStringR, messageLOADx+120, messageLOADy+58);
					g2.drawString(Variables.LoadVADataStringR, messageLOADx+120, messageLOADy+72);					
				}
			} else if ((cclProtocol == 4) 
			|| 	(cclProtocol == 104)
			||	(cclProtocol == 12)
			||	(cclProtocol == 16)){
				g2.drawString(new StringBuffer().append(Variables.OutputVoltString).append(".0").toString(), messageLOADx+120, messageLOADy+20);
				g2.drawString(Variables.InputFreqString, messageLOADx+120, messageLOADy+44);				
				g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+68);				
			}  else if (cclProtocol == 9) {
				g2.drawString(new StringBuffer().append(Variables.OutputVoltString).append(".0").toString(), messageLOADx+120, messageLOADy+20);
				g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+44);
				g2.drawString(new StringBuffer().append(Variables.CurrentDataString).append(".0").toString(), messageLOADx+120, messageLOADy+68);
			} else if (cclProtocol == 1 && new mautil().magetUPSInfoInt(Manager2.osName, 508, Manager2.selPortIndex, Manager2.selUPSIndex, -1,Manager2.ViewBuffer) == 1) {
				g2.drawString(new StringBuffer().append(Variables.OutputVoltString).append(".0").toString(), messageLOADx+120, messageLOADy+20);
				g2.drawString(Variables.OutputFreqString, messageLOADx+120, messageLOADy+44);
				g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+68);
			} else {
				g2.drawString(new StringBuffer().append(Variables.OutputVoltString).append(".0").toString(), messageLOADx+120, messageLOADy+20);
				g2.drawString(new StringBuffer().append(Variables.OutputLoadString2).append(".0").toString(), messageLOADx+120, messageLOADy+44);
			}
		} 
		
		// Values for the battery box. For protocol 104, a capacity of -100 is shown without the
		// ".0" suffix, matching the suppressed percent unit.
		if ((show_battery == 1) &&  (cclProtocol != 3) && (bNoModule == 0)) {

			if (cclProtocol == 6) {
				g2.drawString(Variables.BatteryVString, messageBATTERYx+120, messageBATTERYy+20);
				g2.drawString(new StringBuffer().append(Variables.BatteryCapacityPString2).append(".0").toString(), messageBATTERYx+120, messageBATTERYy+44);				
			}  else if ((cclProtocol == 8) || (cclProtocol == 17)) {
			
				g2.drawString(Variables.BatteryPosVoltDataString, messageBATTERYx+120, messageBATTERYy+20);
				g2.drawString(Variables.BatteryNegVoltDataString, messageBATTERYx+120, messageBATTERYy+44);
				g2.drawString(new StringBuffer().append(Variables.BatteryCapacityPString2).append(".0").toString(), messageBATTERYx+120, messageBATTERYy+68);
			} else {
				g2.drawString(Variables.BatteryVString, messageBATTERYx+120, messageBATTERYy+20);
				g2.drawString(Variables.BatteryStandardVoltDataString, messageBATTERYx+120, messageBATTERYy+44);
				if (cclProtocol == 104 && Variables.BatteryCapacityPData == -100)
					g2.drawString(Variables.BatteryCapacityPString2, messageBATTERYx+120, messageBATTERYy+68);
				else
					g2.drawString(new StringBuffer().append(Variables.BatteryCapacityPString2).append(".0").toString(), messageBATTERYx+120, messageBATTERYy+68);
			}	
		}

		// The paint and stroke are saved here and restored after the dashes and images. The cast
		// again assumes a BasicStroke is current.
		Paint old_paint2 = g2.getPaint();
		BasicStroke old_solid2 = (BasicStroke) g2.getStroke();
		Color color1;

		BasicStroke solid = new BasicStroke(4.0F,BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);

		g2.setStroke(solid);

		int status_i = 3, status_o = 0;

		status_i = Variables.InputStatusData;
		status_o = Variables.OutputStatusData;

		// The dashes turn red when the input status is 4, the output status is 13, 14 or 16, or
		// testStatus is 5. Otherwise they use a light green. The gradient has the same colour at
		// both ends, so it acts as a solid paint.
		if ((status_i == 4) || 
				(status_o == 13) ||
				(status_o == 14) ||
				(status_o == 16) || 
				(testStatus == 5)
				) {
			color1 = Color.red;			
		} else {
			color1 = new Color(123, 254, 129);			
		}
		GradientPaint gp = new GradientPaint(2.0F, 2.0F, color1,10.0F, 10.0F, color1, true);        
		g2.setPaint(gp);

		// Each dash is a 15-pixel segment. Its position is a base plus a 26-pixel step per index,
		// shifted by cclarrow2; it is then clipped to the pipe span, and a dash wholly outside the
		// span is not drawn.
		int dashX1 = 0, dashY1 = 0, dashX2 = 0, dashY2 = 0;
		// The whole dash animation is skipped when the input status is 2 or modules are absent.
		if ((status_i != 2) && (bNoModule == 0)) {
			if ((status_i == 3) && (testStatus != 5) && (bNoModule == 0)) {

				// AC line pipe, first stretch, clipped to x 117..174. With cclarrow2 = 0: index 0
				// ends at 96 and is skipped, index 1 at 107..122 clips to 117..122, and indexes 2
				// and 3 run 133..148 and 159..174.
				for (int i = 0; i < 4; i++) {			    			    	
					dashX1 = 81 + i * 26 + cclarrow2 - 2 + 2;
					dashY1 = 178;
					dashX2 = dashX1 + 15;
					dashY2 = dashY1;

					// Clipping works in one order: a dash ending before the span start is dropped,
					// a dash straddling the start is cut to it, a dash starting past the end is
					// dropped, and the tail is cut at the end.
					if (dashX2 >= 117) {
						if (dashX1 < 117)
							dashX1 = 117;
						if (dashX1 <= 174) {
							if (dashX2 > 174)
								dashX2 = 174;
							// When cclarrow2 is 12 to 15, index 3 would be only the clipped stub
							// at 171..174, so it is left out.
							if (!((cclarrow2 >= 12) && (cclarrow2 <= 15)
									&& (i == 3)))
								g2.drawLine(dashX1, dashY1, dashX2, dashY2);
						}
					}
				}
			}
			
			if ((status_i == 3) && (testStatus != 5) && (bNoModule == 0)) {
				// AC line pipe, second stretch, clipped to 117..267. The base 114 + 19 + 30 puts
				// index 0 at 163..178 when cclarrow2 = 0. Index 4 then starts at 267 and is
				// clipped to a single point at the UPS edge.
				for (int i = 0; i < 5; i++) {
					dashX1 = 114 + i * 26 + cclarrow2 + 19 + 30;
					dashY1 = 178;			    			    	
					dashX2 = dashX1 + 15;
					dashY2 = dashY1;			    			    	
					if (dashX2 >= 117) {
						if (dashX1 < 117)
							dashX1 = 117;
						if (dashX1 <= 267) {
							if (dashX2 > 267)
								dashX2 = 267;
							g2.drawLine(dashX1, dashY1, dashX2, dashY2);							    	                	
						}                	    
					}			    		
				}
			}
        	

			// The bypass loop animates when the input status is 3 and either the output status is
			// 13 or protocol 16 is in working mode 8. The next four blocks repeat this test, one
			// per stretch of the loop.
			if ((status_i == 3) && ((status_o == 13) 
			|| (Manager2.Protocol == 16 &&
			 Variables.iWorkingMode == 8)) && (bNoModule == 0)) {
				// Left riser at x = 192, clipped to y 66..180. Subtracting cclarrow2 moves these
				// dashes upward as the offset grows.
				for (int i = 0; i < 6; i++) {			    			    	
					dashX1 = 192;
					dashY1 = 72 + i * 26 - cclarrow2;
					dashX2 = dashX1;
					dashY2 = dashY1 + 15;

					if (dashY2 >= 66) {
						if (dashY1 < 66)
							dashY1 = 66;
						if (dashY1 <= 180) {
							if (dashY2 > 180)
								dashY2 = 180;
							// Index 5 is skipped when cclarrow2 is 0 or 23 to 25. At 0 it starts
							// at 202, below the span; at 23 it would be the clipped stub 179..180.
							if (!(((cclarrow2 >= 23) && (cclarrow2 <= 25)) || (cclarrow2 == 0))
									 || (i != 5))
								g2.drawLine(dashX1, dashY1, dashX2, dashY2);
						}	
					}
				}
			}

			if ((status_i == 3) && ((status_o == 13) 
			|| (Manager2.Protocol == 16 
			&& Variables.iWorkingMode == 8)) && (bNoModule == 0)) {
				// Top stretch left of the bypass image at y = 64, clipped to x 190..267.
				for (int i = 0; i < 4; i++) {			    			    	
					dashX1 = 169 + i * 26 + cclarrow2;
					dashY1 = 64;
					dashX2 = dashX1 + 15;
					dashY2 = dashY1;			    			    	
					if (dashX2 >= 190) {
						if (dashX1 < 190)
							dashX1 = 190;
						if (dashX1 <= 267) {
							if (dashX2 > 267)
								dashX2 = 267;

							// first dash turns up into the vertical bypass line
							if ((i == 0) && ((cclarrow2 >= 7) && (cclarrow2 <= 10))) {
								// Worked case: with cclarrow2 = 8, the first dash is redrawn
								// vertically from 192,66 up to 192,64, since 66 - (8 - 6) = 64.
								dashX1 = 192;
								dashY1 = 66;
								dashX2 = dashX1;
								dashY2 = dashY1 - (cclarrow2 - 6);
							}
					
							g2.drawLine(dashX1, dashY1, dashX2, dashY2);	
						}
					}			    		
				}
			}
			
			if ((status_i == 3) && ((status_o == 13) 
			|| (Manager2.Protocol == 16 && Variables.iWorkingMode == 8)) && (bNoModule == 0)) {
				// Top stretch right of the bypass image at y = 64, clipped to x 352..429. Index 3
				// is left out while cclarrow2 is 11 to 14.
				for (int i = 0; i < 5; i++) {			    			    	
					dashX1 = 323 + i * 26 + cclarrow2 - 6;
					dashY1 = 64;
					dashX2 = dashX1 + 15;
					dashY2 = dashY1;
	
					if (dashX2 >= 352) {
						if (dashX1 < 352)
							dashX1 = 352;
						if (dashX1 <= 429) {
							if (dashX2 > 429)
								dashX2 = 429;
							if ((cclarrow2 >= 11) && (cclarrow2 <= 14) && (i == 3))
									;
							else
								g2.drawLine(dashX1, dashY1, dashX2, dashY2);	
						}
					}
				}
			}

			if ((status_i == 3) && ((status_o == 13) 
			|| (Manager2.Protocol==16 && Variables.iWorkingMode==8)) && (bNoModule==0)){
				// Right descender at x = 427, clipped to y 62..180. Adding cclarrow2 moves these
				// dashes downward.
				for (int i=0;i<6;i++){			    			    	
					dashX1=427;
					dashY1=26 + i * 26 + cclarrow2;
					dashX2=dashX1;
					dashY2=dashY1+15;
	
					if (dashY2>=62) {
						if (dashY1<62) dashY1=62;
						if (dashY1<=180) {
							if (dashY2>180) dashY2=180;
							// Drops the clipped stubs at each end of the descender. With cclarrow2
							// = 22, index 0 spans 48..63 and would clip to 62..63; with cclarrow2
							// = 21, index 5 starts at 177 and would clip to 177..180.
							if ((((cclarrow2>=22) && (cclarrow2<=25)) && (i == 0))
							|| (((cclarrow2>= 21) && (cclarrow2<=24)) && (i == 5)))
									;
							else
								g2.drawLine(dashX1,dashY1,dashX2,dashY2);		                  		                	
						}
					}
				}
			}
    
			// Output pipe from x 435 to 502, drawn unless the output status is 14 or 16. With
			// cclarrow2 = 0, indexes 5, 6 and 7 fall inside: 437..452, 463..478 and 489..504, the
			// last clipped to 502.
			if (status_o != 14 && status_o != 16 &&
				bNoModule==0) { 	
				for (int i = 0; i < 9; i++) {			    			    	
					dashX1 = 314 + i * 26 + cclarrow2 - 7;
					dashY1 = 178;
					dashX2 = dashX1 + 15;
					dashY2 = dashY1;
	
					if (dashX2 >= 435) {
						if (dashX1 < 435)
							dashX1 = 435;
						if (dashX1 <= 502) {
							if (dashX2 > 502)
								dashX2 = 502;
							if (!((cclarrow2 >= 5) && (cclarrow2 <= 8) && (i == 3)))
								g2.drawLine(dashX1, dashY1, dashX2, dashY2);
						}
					}
				}
			}
			
			// Output pipe segment leaving the UPS, from x 352 on. Protocols other than 16 draw it
			// when the output status is not 13, 14 or 16. Protocol 16 draws it outside working
			// mode 8 when the status is not 13 or 14.
			if ((status_o != 13
					&& status_o != 14
					&& status_o != 16
					&& bNoModule == 0
					&& Manager2.Protocol != 16)
					|| ((Manager2.Protocol == 16)
							&& (Variables.iWorkingMode != 8)
							&& ((status_o != 14)
									&& (status_o != 13)))) {
				for (int i = 0; i < 5; i++) {			    			    	
					dashX1 = 314 + i * 26 + cclarrow2 - 7;
					dashY1 = 178;
					dashX2 = dashX1 + 15;
					dashY2 = dashY1;
	
					// Only the lower bound is clipped here. With cclarrow2 = 0, indexes 2 to 4
					// give 359..374, 385..400 and 411..426.
					if (dashX2 >= 352) {
						if (dashX1 < 352)
							dashX1 = 352;
						g2.drawLine(dashX1, dashY1, dashX2, dashY2);
					}
				}
			}
			
			// Battery pipe at x = 309, clipped to y 206..261, moving downward as cclarrow2 grows.
			// With cclarrow2 = 0, the drawn dashes are 206..221, 232..247 and 258..261.
			if ((status_i == 3) && (testStatus != 5) && (bNoModule == 0)) {
				for (int i = 0; i < 5; i++) {
					dashX1 = 309;
					dashY1 = 180 + i * 26 + cclarrow2;
					dashX2 = dashX1;
					dashY2 = dashY1 + 15;

					if (dashY2 >= 206) {
						if (dashY1 < 206)
							dashY1 = 206;
						if (dashY1 <= 261) {
							if (dashY2 > 261)
								dashY2 = 261;
							g2.drawLine(dashX1, dashY1, dashX2, dashY2);
						}				                	    
					}				    		
				}
			}
			
			// Same battery span with the offset subtracted, so the dashes move upward. This
			// happens when the input status is 4 and the output status is not 13, or whenever
			// testStatus is 5.
			if (((status_i == 4) && (status_o != 13) 
			|| (testStatus == 5)) && (bNoModule == 0)) {		                	

				for (int i = 0; i < 5; i++) {
					dashX1 = 309;
					dashY1 = 180 + i * 26 - cclarrow2;
					dashX2 = dashX1;
					dashY2 = dashY1 + 15;

					if (dashY2 >= 206) {
						if (dashY1 < 206)
							dashY1 = 206;
						if (dashY1 <= 261) {
							if (dashY2 > 261)
								dashY2 = 261;
		                    g2.drawLine(dashX1, dashY1, dashX2, dashY2);
						}	
					}				    		
				}
			}		                
		}

        if (Manager2.Language==7) {
		}
        
		// Blinking images alternate with the parity of acline_count, one state per call. Input
		// status 4 swaps the AC line image between its red and white versions.
		if (Variables.InputStatusData == 4) {
			if (acline_count%2==0) {
  				g2.drawImage(aclineImage2,aclineGroupx,aclineGroupy,this);
  			} else {
  				g2.drawImage(aclineImage3,aclineGroupx,aclineGroupy,this);	
  			}
		} else {
			g2.drawImage(aclineImage,aclineGroupx,aclineGroupy,this);
		}
		
		// Only protocols 8 and 17 redraw the bypass here. Bypass status 17 alternates the two
		// colour versions; any other status draws the plain image.
		if ((cclProtocol == 8) 
		|| (cclProtocol == 17)){
			if (Variables.bypassStatusData == 17){
				if (acline_count%2==0) {
	  				if (Manager2.Language==7) {
	  				};	 
					g2.drawImage(bypassImage1,267, 50,this);
				} else {
	  				if (Manager2.Language==7) {
	  				};	 
					g2.drawImage(bypassImage2,267, 50,this);
				}
			} else {
  				if (Manager2.Language==7) {
  				};	 
				g2.drawImage(bypassImage,267, 50,this);
			}
		}

		// Input status 2 alternates the plain and second UPS images. UPS status 15 alternates the
		// plain and third images; otherwise the plain image is drawn every frame.
		if (Variables.InputStatusData == 2){
			if (Manager2.Language==7) {
			}
			if (acline_count%2==0) {
  				g2.drawImage(upsImage,267, 150,this);
  			} else {
  				g2.drawImage(upsImage2,267, 150,this);
  			}
		} else if (Variables.UPSStatusData == 15){
			if (Manager2.Language==7) {
			}	 				
			if (acline_count%2==0) {
  				g2.drawImage(upsImage,267, 150,this);
  			} else {
  				g2.drawImage(upsImage3,267, 150,this);
  			}
		} else {
			if (Manager2.Language==7) {
			}
			g2.drawImage(upsImage,267, 150,this);
		}		
	    
		// Load status 9 alternates red and white images, and status 12 alternates yellow and
		// white. Protocol 6 uses the array versions in every case.
		if (Variables.loadStatusData == 9){
			if (Manager2.Language==7) {
			} 
	    	
			if (acline_count%2==0) {	  			    		
				if (cclProtocol == 6) {
					g2.drawImage(loadarrayredImage, loadGroupx, loadGroupy, this);
				} else {
	  				g2.drawImage(loadImage2, loadGroupx, loadGroupy, this);
				}
	    		} else {
	    			if (cclProtocol == 6) {
						g2.drawImage(loadarraywhiteImage, loadGroupx, loadGroupy, this);
					} else {
	  				g2.drawImage(loadImage3, loadGroupx, loadGroupy, this);
					}
	    		}
		} else if (Variables.loadStatusData == 12) {
			if (acline_count%2==0) {
				if (Manager2.Language==7) {
				}; 
					
				if (cclProtocol == 6) {
					g2.drawImage(loadarrayyellowImage, loadGroupx, loadGroupy, this);
				} else {
	  				g2.drawImage(loadyellowImage, loadGroupx, loadGroupy, this);
				}
	    		} else {
				if (Manager2.Language==7) {
				}; 
				if (cclProtocol == 6) {
					g2.drawImage(loadarraywhiteImage, loadGroupx, loadGroupy, this);
				} else {
	  				g2.drawImage(loadImage3, loadGroupx, loadGroupy, this);
				}
	    		}	    		    		
		} else {
			if (Manager2.Language==7) {
			};	    					
			if (cclProtocol == 6)
                g2.drawImage(loadarrayImage,loadGroupx, loadGroupy,this);
            else
                g2.drawImage(loadImage,loadGroupx, loadGroupy,this);
		}	

		// Battery status 6 alternates red and white images, and status 7 alternates yellow and
		// white.
		if (Variables.batteryStatusData == 6){
			if (acline_count%2==0) {
				if (Manager2.Language==7) {
	  			};	
				g2.drawImage(batteryredImage,batteryGroupx, batteryGroupy,this);
			} else {
				if (Manager2.Language==7) {
	  			};	
				g2.drawImage(batterywhiteImage,batteryGroupx, batteryGroupy,this);
			}
		} else if (Variables.batteryStatusData == 7) {
			if (acline_count%2==0) {
			if (Manager2.Language==7) {
	  		};	
			g2.drawImage(batteryyellowImage,batteryGroupx, batteryGroupy,this);	    		    		
			} else {
			if (Manager2.Language==7) {
	  		};	
			g2.drawImage(batterywhiteImage,batteryGroupx, batteryGroupy,this);	    		    		    		
			}
		} else {
			if (Manager2.Language==7) {
	  		};	
			g2.drawImage(batteryImage,batteryGroupx, batteryGroupy,this);
		}

		new mautil().magetDataString(Manager2.osName, 438, -1, 0);

		// Advancing the counter after all the images flips every blinking element in step on the
		// next call.
		acline_count++;
		// Resets after passing 60000 so the counter cannot grow without bound. The parity
		// alternation restarts from 0.
		if (acline_count>60000) acline_count=0;
        		     
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g2.setStroke(old_solid2);
		g2.setPaint(old_paint2);	

		// Seven-segment numbers drawn over the images: battery capacity at 299,289 and, except for
		// protocol 6, load at 559,168. Protocol 3 shows neither.
		if (cclProtocol != 3) {
			if (cclProtocol == 104 && Variables.BatteryCapacityPData == -100)
				g2.drawString(Variables.BatteryCapacityPString2, 299, 299);
			else 
				drawDigit(g2, 299, 289, Variables.BatteryCapacityPData);
			
			if (cclProtocol != 6)
				drawDigit(g2, 559, 168, Variables.OutputLoadData);			
		}
		
		// The status text uses the general colour only when it equals one of the two resource
		// messages looked up by key; any other text is shown in the warning colour.
		if ((Variables.UpsStatusData.equals(new mautil().magetResourceMsg("MainLayout5UPSStatus1")) || 
				(Variables.UpsStatusData.equals(new mautil().magetResourceMsg("MainLayout5UPSStatus6"))))) {
			g2.setColor(Manager2.color_general);
		} else
			g2.setColor(Manager2.color_warn);
		
		g2.drawString(Variables.UpsStatusData, upsStatusx, upsStatusy);
		
		// The warning text at 310,16 sits right of the etched divider, and the time at 580,16 at
		// the right end of the top strip.
		g2.setColor(Manager2.color_warn);
		g2.drawString(Variables.WarningString,310,16);

		g2.setColor(Manager2.color_general);
		g2.drawString(Variables.timeString,580,16);
	    return g2;
	}

	/**
	 * Draws a bevelled rectangle as depth nested outlines, each inset by one more pixel. Method 0
	 * puts dark on the top and left and bright on the bottom and right, a sunken look; any other
	 * method swaps them for a raised look.
	 */
	void DrawGroup(Graphics2D g2, int x, int y, int width, int height, int depth, int method,int cclPaint,Color cclColor) {
		// A depth of 0 or less is raised to 1, so at least one outline is always drawn.
		if (depth <= 1) depth = 1;
  
		// With cclPaint 1, the interior is filled first with cclColor, so the outlines land on top
		// of the fill. A null colour in that case is passed straight to setColor.
		if (cclPaint == 1) { 
			g2.setColor(cclColor);
			g2.fillRect(x, y, width, height);
		}

		for (int i = 0; i < depth; i++) {
			if (method == 0) g2.setColor(new Color(100,100,100));//dark
		       else g2.setColor(new Color(220,220,220));//bright
   
			// The right and bottom edges lie at x + width and y + height, so the outer ring covers
			// width + 1 by height + 1 pixels. For depth 2 at 0,22 with width 666, the rings run
			// 0..666 and 1..665.
			g2.drawLine(x + i, y + i, width + x - i, y + i);
			g2.drawLine(x + i, y + i, x + i, height + y - i);

			if (method == 0) g2.setColor(new Color(220,220,220));//bright
		       else g2.setColor(new Color(100,100,100));//dark
    
			g2.drawLine(width + x - i, y + i, width + x - i, height + y - i);
			g2.drawLine(x + i, height + y - i, width + x - i, height + y - i);
    
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
	}	

	/**
	 * Draws a 0..199 style number in two seven-segment slots: tens at x + 3 and ones at x + 11. A
	 * single digit goes only in the right slot, so the number is right-aligned.
	 */
	void drawDigit(Graphics2D g2, int x, int y, int number) {

		int ones = 0;
		int tens = 0;

		// For 85, this gives ones = 5 and tens = 8. A negative number yields negative digits,
		// which match no case in drawDigit2, so nothing is drawn.
		ones = number % 10;
		tens = (number / 10) % 10;	
        
		Color old_color = g2.getColor();
	    g2.setColor(Color.black);

		// From 100 up, the hundreds place is always drawn as the two vertical strokes of a one at
		// x. For 100, that gives the strokes, then 0 and 0.
		if (number >= 100) {
			g2.drawLine (x, y+1, x, y+8);
			g2.drawLine (x, y+10, x, y+17);

			drawDigit2(g2, x + 3, y, tens);
			drawDigit2(g2, x + 11, y, ones);
		} else if (number >= 10) {

			drawDigit2(g2, x + 3, y, tens);
			drawDigit2(g2, x + 11, y, ones);
		} else
			drawDigit2(g2, x + 11, y, ones);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setColor(old_color);
	}
	
	/**
	 * Draws one digit 6 pixels wide and 19 tall. Horizontal segments sit at y, y + 9 and y + 18,
	 * and vertical ones at x and x + 5, with a one-pixel gap at each corner.
	 */
	void drawDigit2(Graphics2D g2, int x, int y, int number) {

		int segTop = 0;
		int segUpperRight = 0;
		int segLowerRight = 0;
		int segBottom = 0;
		int segLowerLeft = 0;
		int segUpperLeft = 0;
		int segMiddle = 0;

		// Each case switches on the segments for its digit. Numbers outside 0..9 fall to the
		// default and draw nothing.
		switch (number) {
			case	0:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segLowerLeft = 1;
					segUpperLeft = 1;
					break;
			case	1:
					segUpperRight = 1;
					segLowerRight = 1;
					break;
			case	2:
					segTop = 1;
					segUpperRight = 1;
					segMiddle = 1;
					segLowerLeft = 1;
					segBottom = 1;
					break;
			case	3:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segMiddle = 1;
					break;
			case	4:
					segUpperRight = 1;
					segLowerRight = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					break;
			case	5:
					segTop = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					segLowerRight = 1;
					segBottom = 1;
					break;
			case	6:
					segTop = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					segLowerRight = 1;
					segBottom = 1;
					segLowerLeft = 1;
					break;
			case	7:
					segUpperLeft = 1;
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					break;
			case	8:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segLowerLeft = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					break;
			case	9:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					break;
		default:
		         break;
		}	
			if (segTop == 1) g2.drawLine (x+1, y, x+4, y);
			if (segMiddle == 1) g2.drawLine (x+1, y+9, x+4, y+9);
			if (segBottom == 1) g2.drawLine (x+1, y+18, x+4, y+18);

			if (segUpperLeft == 1) g2.drawLine (x, y+1, x, y+8);
			if (segUpperRight == 1) g2.drawLine (x+5, y+1, x + 5, y+8);
			if (segLowerLeft == 1) g2.drawLine (x, y+10, x, y+17);
			if (segLowerRight == 1) g2.drawLine (x+5, y+10, x + 5, y+17);
	}

	/**
	 * Smaller variant of drawDigit, with a colour choice: colorIndex 0 draws black and any other
	 * value draws white. The tens slot is at x + 4 and the ones slot at x + 13; the previous
	 * colour is restored at the end.
	 */
	void drawDigit3(Graphics2D g2, int x, int y, int number, int colorIndex) {

		int ones = 0;
		int tens = 0;

		ones = number % 10;
		tens = (number / 10) % 10;	
        
		Color old_color = g2.getColor();
		if (colorIndex == 0) {
			g2.setColor(Color.black);
		} else 
			g2.setColor(Color.white);

		// As in drawDigit, the hundreds place is only ever the two strokes of a one, here 6 pixels
		// each at x.
		if (number >= 100) {
			g2.drawLine (x, y+1, x, y+6);
			g2.drawLine (x, y+8, x, y+13);

			drawDigit4(g2, x + 4, y, tens);
			drawDigit4(g2, x + 13, y, ones);
		} else if (number >= 10) {	

			drawDigit4(g2, x + 4, y, tens);
			drawDigit4(g2, x + 13, y, ones);			
		} else		
			drawDigit4(g2, x + 13, y, ones);	

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setColor(old_color);
	}	
	
	/**
	 * Draws one digit 15 pixels tall, with horizontal segments at y, y + 7 and y + 14 and vertical
	 * segments 6 or 7 pixels long. The segment table matches drawDigit2.
	 */
	void drawDigit4(Graphics2D g2, int x, int y, int number) {		

		int segTop = 0;
		int segUpperRight = 0;
		int segLowerRight = 0;
		int segBottom = 0;
		int segLowerLeft = 0;
		int segUpperLeft = 0;
		int segMiddle = 0;

		switch (number) {
			case	0:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segLowerLeft = 1;
					segUpperLeft = 1;
					break;
			case	1:
					segUpperRight = 1;
					segLowerRight = 1;
					break;
			case	2:
					segTop = 1;
					segUpperRight = 1;
					segMiddle = 1;
					segLowerLeft = 1;
					segBottom = 1;
					break;
			case	3:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segMiddle = 1;
					break;
			case	4:
					segUpperRight = 1;
					segLowerRight = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					break;
			case	5:
					segTop = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					segLowerRight = 1;
					segBottom = 1;
					break;
			case	6:
					segTop = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					segLowerRight = 1;
					segBottom = 1;
					segLowerLeft = 1;
					break;
			case	7:
					segUpperLeft = 1;
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					break;
			case	8:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segLowerLeft = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					break;
			case	9:
					segTop = 1;
					segUpperRight = 1;
					segLowerRight = 1;
					segBottom = 1;
					segUpperLeft = 1;
					segMiddle = 1;
					break;
		default:
		         break;
		}	    		
			if (segTop == 1) g2.drawLine (x+1, y, x+4, y);
			if (segMiddle == 1) g2.drawLine (x+1, y+7, x+4, y+7);
			if (segBottom == 1) g2.drawLine (x+1, y+14, x+4, y+14);

			if (segUpperLeft == 1) g2.drawLine (x, y+1, x, y+6);
			if (segUpperRight == 1) g2.drawLine (x+5, y+1, x + 5, y+6);
			if (segLowerLeft == 1) g2.drawLine (x, y+8, x, y+14);
			if (segLowerRight == 1) g2.drawLine (x+5, y+8, x + 5, y+14);
	 
	}

	/**
	 * Draws a level meter 12 pixels wide as stacked bars. Each threshold adds a bar, and the bars
	 * grow thicker toward the top: 1 row from above 0, then 2 at 20, 4 at 40, 6 at 60, 7 at 80 and
	 * 9 at 100.
	 */
	void drawProgress(Graphics2D g2, int x, int y, int number, int colorIndex) {

		int ones = 0;
		int tens = 0;

		ones = number % 10;
		tens = (number / 10) % 10;	
        
		Color old_color = g2.getColor();
		if (colorIndex == 0) {
			g2.setColor(Color.black);
		} else 
			g2.setColor(Color.white);

		// Bars are independent threshold tests, so a value lights every bar up to its level. For
		// 65, the rows drawn are y+20..25, y+28..31, y+34..35 and y+38.
		if (number >= 100) {
			g2.drawLine (x, y, x+11, y);
			g2.drawLine (x, y + 1, x+11, y + 1);
			g2.drawLine (x, y + 2, x+11, y + 2);
			g2.drawLine (x, y + 3, x+11, y + 3);
			g2.drawLine (x, y + 4, x+11, y + 4);
			g2.drawLine (x, y + 5, x+11, y + 5);
			g2.drawLine (x, y + 6, x+11, y + 6);
			g2.drawLine (x, y + 7, x+11, y + 7);
			g2.drawLine (x, y + 8, x+11, y + 8);
		}

		if (number >= 80) {
			g2.drawLine (x, y + 11, x + 11, y + 11);
			g2.drawLine (x, y + 12, x + 11, y + 12);
			g2.drawLine (x, y + 13, x + 11, y + 13);
			g2.drawLine (x, y + 14, x + 11, y + 14);
			g2.drawLine (x, y + 15, x + 11, y + 15);
			g2.drawLine (x, y + 16, x + 11, y + 16);
			g2.drawLine (x, y + 17, x + 11, y + 17);
		}

		if (number >= 60) {
			g2.drawLine (x, y + 20, x + 11, y + 20);
			g2.drawLine (x, y + 21, x + 11, y + 21);
			g2.drawLine (x, y + 22, x + 11, y + 22);
			g2.drawLine (x, y + 23, x + 11, y + 23);
			g2.drawLine (x, y + 24, x + 11, y + 24);
			g2.drawLine (x, y + 25, x + 11, y + 25);
		}

		if (number >= 40) {
			g2.drawLine (x, y + 28, x + 11, y + 28);
			g2.drawLine (x, y + 29, x + 11, y + 29);
			g2.drawLine (x, y + 30, x + 11, y + 30);
			g2.drawLine (x, y + 31, x + 11, y + 31);
		}

		if (number >= 20) {
			g2.drawLine (x, y + 34, x + 11, y + 34);
			g2.drawLine (x, y + 35, x + 11, y + 35);
		}

		// Any positive value lights the bottom row at y + 38; zero or a negative value leaves the
		// meter empty.
		if (number > 0) {
			g2.drawLine (x, y + 38, x + 11, y + 38);
		}
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setColor(old_color);
	}
	
	/**
	 * Narrower meter, 8 pixels wide, with bars from the bottom up at 10, 20, 40, 80 and 100. For
	 * 50, the rows drawn are y+13..15, y+18..19 and y+22.
	 */
	void drawProgress2(Graphics2D g2, int x, int y, int number, int colorIndex) {

		int ones = 0;
		int tens = 0;

		ones = number % 10;
		tens = (number / 10) % 10;	
        
		Color old_color = g2.getColor();
		if (colorIndex == 0) {
			g2.setColor(Color.black);
		} else 
			g2.setColor(Color.white);

		if (number >= 100) {
			g2.drawLine (x, y, x+7, y);
			g2.drawLine (x, y + 1, x+7, y + 1);
			g2.drawLine (x, y + 2, x+7, y + 2);
			g2.drawLine (x, y + 3, x+7, y + 3);
			g2.drawLine (x, y + 4, x+7, y + 4);
		}

		if (number >= 80) {
			g2.drawLine (x, y + 7, x + 7, y + 7);
			g2.drawLine (x, y + 8, x + 7, y + 8);
			g2.drawLine (x, y + 9, x + 7, y + 9);
			g2.drawLine (x, y + 10, x + 7, y + 10);
		}

		if (number >= 40) {
			g2.drawLine (x, y + 13, x + 7, y + 13);
			g2.drawLine (x, y + 14, x + 7, y + 14);
			g2.drawLine (x, y + 15, x + 7, y + 15);
		}

		if (number >= 20) {
			g2.drawLine (x, y + 18, x + 7, y + 18);
			g2.drawLine (x, y + 19, x + 7, y + 19);
		}

		if (number >= 10) {
			g2.drawLine (x, y + 22, x + 7, y + 22);
		}
 
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setColor(old_color);
	}

	/**
	 * Paints the pointer triangle from the three vertices the caller stored in xx and yy, keeping
	 * the caller's colour.
	 */
	void drawArrow(Graphics2D g2) {		
    
		Color old_color = g2.getColor();
	    g2.setColor(Color.white);

		// The white fill matches the label box interior, so the triangle looks like part of the
		// box it hangs from.
		g2.fillPolygon(xx, yy, 3);

	    // Shades the two sides that meet at the tip: the dark edge runs from vertex 0 and the
	    // bright edge from vertex 1. This matches the bevel colours that DrawGroup uses.
	    g2.setColor(new Color(100,100,100));//dark
	    g2.drawLine(xx[0], yy[0], xx[2], yy[2]);

	    g2.setColor(new Color(220,220,220));//bright
		g2.drawLine(xx[1], yy[1], xx[2], yy[2]);
	    
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setColor(old_color);
	}
}
