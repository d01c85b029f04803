/*
 * Static helpers for Swing frames and for timed drawing and movement on threads they start.
 * ContiousSet steps a settingCode through a range, drawCircle and drawLine plot dots on a
 * Paintboard, addSlash draws stripes all at once, and repeatMove slides a component in a loop.
 * ExceptionHandler turns an exception into an error dialog.
 */
package com.fenlaro.toolbox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Toolbox {
	/**
	 * Hides the frame on a close request; its default close operation still runs too.
	 */
	public static void setInvisibleOnClose(final JFrame f){
		f.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent arg0) {
				f.setVisible(false);
			}
		});
	}
	/**
	 * Calls s.init, then s.set with s.from, s.from + each and so on, delay ms apart; from 0, to
	 * 10, each 4 sets 0, 4, then 10.
	 */
	public static void ContiousSet(final settingCode s,final int delay,final int each){
		// Only each == 0 is rejected; a negative each counts down.
		if(each<1&each>-1){
			throw new IllegalArgumentException("参数each小于1!");
		}
		if(s==null){
			throw new NullPointerException("参数s为null!");
		}
		Thread t=new Thread(new Runnable(){
			public void run() {
				s.init();
				// A value whose next step passes s.to is set as s.to and ends the loop, so the last
				// value set is always s.to.
				for(int i=s.from;;i+=each){
					if((i+each)>s.to&each>0){
						s.set(s.to);
						break;
					}
					if((i+each)<s.to&each<0){
						s.set(s.to);
						break;
					}
					s.set(i);
					try {
						Thread.sleep(delay);
					} catch (Exception e) {
						// Any failed sleep, interrupt included, shows a dialog and the loop goes
						// on.
						ExceptionHandler(e);
					}
				}
			}
		});
		t.start();
	}
	public static JFrame newJFrame(String name,int x,int y,int width,int height,Color background,Component[] c,LayoutManager l,int operation){
		JFrame j=new JFrame(name);
		j.setBounds(x, y, width, height);
		j.setDefaultCloseOperation(operation);
		j.setLayout(l);
		if(background!=null){
			j.getContentPane().setBackground(background);
		}
		if(c!=null){
			// Components go in from the last array element back to c[0].
			for(int i=c.length-1;i>=0;i--){
				j.add(c[i]);
			}
		}
		return j;
	}
	/**
	 * The dialog is modal, so the calling thread waits until it is dismissed.
	 */
	public static void ExceptionHandler(Exception e){
		StackTraceElement[] trace= e.getStackTrace();
		String s=e.toString()+"\r\n";
		// Frames are listed outermost first, down to index 0, the frame where the exception arose.
		for(int i=trace.length-1;i>=0;i--){
			s+=trace[i].toString()+"\r\n";
		}
		JOptionPane.showMessageDialog(null, s, "出现错误", JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Plots dots every e degrees from 90° down to -270°. Screen y grows downward, so 90° is the
	 * bottom centre and the path turns right, up, left and back. Example: e 90 gives 5 dots.
	 */
	public static Thread drawCircle(final int x,final int y,final int radius,final int width,final int time,final Color c,final Paintboard p,final double e) {
		if(radius<0){
			throw new IllegalArgumentException("radius小于零!");
		}
		if(width<0){
			throw new IllegalArgumentException("width小于零!");
		}
		if(time<0){
			throw new IllegalArgumentException("time小于零!");
		}
		if(c==null){
			throw new IllegalArgumentException("c为null!");
		}
		if(e<=0){
			throw new IllegalArgumentException("e小于零!");
		}
		if(p==null){
			throw new IllegalArgumentException("p为null!");
		}
		Thread t=new Thread(new Runnable(){
			public void run() {
				Graphics2D g=(Graphics2D) p.getGraphics();
			    g.setColor(c);
			    double rad;
			    int lx,ly;
			    for(double i=90.0;i>= -270.0;i-= e){
			      rad=(i / 180.0) * Math.PI;
			      lx=(int)(radius * Math.cos(rad) + radius + x);
			      ly=(int)(radius * Math.sin(rad) + radius + y);
			      g.fillOval(lx, ly, width, width);
			      try{
			      // time 1000 with e 10 sleeps 27 ms per dot, truncated from 27.7.
			      Thread.sleep((long)(time/(360.0/ e)));
			      }catch(InterruptedException ev){return;}
			    }
			}
		});
		t.start();
		return t;
		}
	/**
	 * Draws a dot at each y from y1 toward y2, one pixel apart and stopping before y2, with x
	 * taken from the line through both points.
	 */
	public static Thread drawLine(final int x1,final int y1,final int x2,final int y2,final int width,final int time,final Color c,final Paintboard p) {
		Thread t=new Thread(new Runnable(){
			public void run() {
				 Graphics2D g = (Graphics2D) p.getGraphics();
			      g.setColor(c);
			      int y = y1;

			      // One dot at each y, sleeping so that the whole line takes about time ms.
			      for (; y1 >= y2 ? y > y2: y < y2;y = nextY(y1,y2,y)) {
			      g.fillOval(getbyy(x1, y1, x2, y2, y), y, width, width);
			      try{
			      // y1 == y2 skips the loop, so this divisor is not zero.
			      Thread.sleep(time/Math.abs(y2-y1));
			      }catch(InterruptedException ev){return;}catch(Exception ev){}
			       }
			   }
			public int nextY(int y1,int y2,int y){
				if (y1 >= y2) {return y - 1;}else{return y + 1;}
			}
			// Solves y = kx + b for x: (0,0) to (10,20) gives k 2, b 0, so y 6 yields 3; x1 == x2
			// makes k infinite and returns x1.
			public int getbyy(double x1,double y1,double x2,double y2,double y){
				double k= (y1 - y2) / (x1 - x2);
			    double b= y1 - k * (x1);
			    if(Double.isInfinite(k)){return (int) x1;}
				return (int) ((y - b) / k);
			}
		});
		t.start();
		return t;
	}
	/**
	 * Draws once on the calling thread, alternating width1 lines of c1 and width2 lines of c2.
	 */
	public static void addSlash(int width1, Color c1,int width2,Color c2, int angle,Paintboard p) {
		if(width1<=0){
			throw new IllegalArgumentException("width1小于零!");
		}
		if(width2<=0){
			throw new IllegalArgumentException("width2小于零!");
		}
		if(c1==null){
			throw new IllegalArgumentException("c1为null!");
		}
		if(c2==null){
			throw new IllegalArgumentException("c2为null!");
		}
		if(angle<=0||angle>=180){
			throw new IllegalArgumentException("angle超出0°到180°的范围!");
		}
		if(p==null){
			throw new IllegalArgumentException("p为null!");
		}
		// Horizontal run of a line spanning the panel's height: height 100 at 60° gives 57.
		int extra=(int)Math.abs(p.getHeight()/Math.tan(Math.toRadians(angle)));
		   Graphics2D g = (Graphics2D) p.getGraphics();
		    g.setColor(c1);
		    if (angle <= 90) {
		      int x0 = -extra;
		      for(int i = 0;x0 != p.getWidth() + (width1 + width2); i++,x0++){
		      // i restarts at 0 on each switch, so width1 2 and width2 3 give c1 c1 c2 c2 c2 c1
		      // and so on.
		      if (i == width1&&g.getColor()==c1)
		        {i=0;
		          g.setColor(c2);
		      }
		      else if (i == width2&&g.getColor()==c2)
		      {i=0;
		        g.setColor(c1);
		      }
		        Line2D lin = new Line2D.Double(x0, p.getHeight(), x0 + extra, 0);
		        g.draw(lin);

		    }
		    }
		    else {
		      int x0 = -extra;
		      for (int i = 0; x0 != p.getWidth() + (width1 + width2);i++,x0++) {
		        if (i == width1&&g.getColor()==c1)
		          {i=0;
		          g.setColor(c2);
		      }
		      else if (i == width2&&g.getColor()==c2)
		      {i=0;
		        g.setColor(c1);
		      }
		        Line2D lin = new Line2D.Double(x0, 0, x0 + extra, p.getHeight());
		        g.draw(lin);

		      }
		    }
	}
	/**
	 * Moves the component from (x1, y1) toward (x2, y2) in e steps, restarting until the returned
	 * thread is interrupted, sleeping time ms per step.
	 */
	public static Thread repeatMove(final int x1,final int y1,final int x2,final int y2,final int e,final Component move,final int time){
		Thread t=new Thread(new Runnable(){
			public void run() {
				double currentx=x1;
				double currenty=y1;
				// x from 0 to 10 with e 4 lands at 0, 2, 5, 7 and 10 after the cast; 12.5 then
				// resets.
				double everyx=(double)(x2-x1)/e;
				double everyy=(double)(y2-y1)/e;
				for(;;){
				// The reset triggers once x or y goes past its end in the direction it moves.
				if((everyx>0?currentx>x2:currentx<x2)||(everyy>0?currenty>y2:currenty<y2)){
					currentx=x1;
					currenty=y1;
					continue;
				}
				move.setLocation((int)currentx,(int)currenty);
				// No separator: x 12, y 3 prints 123.
				System.out.println(Integer.toString((int)currentx)+Integer.toString((int)currenty));
				try {
					Thread.sleep(time);
				} catch (InterruptedException e) {
					return;
				}
				currentx+=everyx;
				currenty+=everyy;
				}
			}
		});
		t.start();
		return t;
	}
}
