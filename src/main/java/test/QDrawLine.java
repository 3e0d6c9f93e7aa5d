/*
 * Applet that paints with the mouse into an offscreen image that only grows. Pressing and dragging
 * record the previous and current mouse points and request a repaint; update then adds one shape
 * at those points in the current color and mode, and paint copies the image to the screen. Buttons
 * switch blue and yellow and choose segments, circles or small squares.
 */
package test;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class QDrawLine extends Applet
  implements MouseListener, MouseMotionListener
  , ActionListener
  , ComponentListener {
	
 Color col;
 Button btnyellow;
 Button btncircle;
 Button btndot;
 int mode; // 0:单位线 1:圆 2:点
 int x0, y0; // 上一轮鼠标位置
 int x, y; // 当前鼠标位置
 int maxw, maxh; // 画布的最大范围
 Image cimage; // 画布的缓冲区

 public void init() {
  col = Color.blue;
  btnyellow = new Button("黄");
  add(btnyellow);
  btnyellow.addActionListener(this);

  btncircle = new Button("円");
  add(btncircle);
  btncircle.addActionListener(this);

  btndot = new Button("点");
  add(btndot);
  btndot.addActionListener(this);

  addMouseListener(this);
  addMouseMotionListener(this);
  addComponentListener(this);

  Rectangle rec = getBounds();//长方形
  maxw = rec.width;
  maxh = rec.height;
 }

 public void mouseDragged(MouseEvent e) {
  x0 = x; y0 = y;
  x = e.getX(); y = e.getY();
  //当前鼠标的位置
  repaint();
 }

 public void mouseClicked(MouseEvent e) {}
 public void mouseEntered(MouseEvent e) {}
 public void mouseExited(MouseEvent e) {}
 public void mouseReleased(MouseEvent e) {}
 public void mouseMoved(MouseEvent e) {}
 public void mousePressed(MouseEvent e) {
  // Making the previous point equal the press point keeps a new press from joining the last stroke
  // in line mode.
  x0 = x = e.getX(); y0 = y = e.getY();
  repaint();
  
 }

 public void componentResized(ComponentEvent e) {
  boolean newimg = false;
  Rectangle rec = getBounds();
  int w = rec.width, h = rec.height;
  // The buffer grows to the largest width and height seen so far, never shrinks, and receives a
  // copy of the old image.
  if(w > maxw) { maxw = w; newimg = true; }
  if(h > maxh) { maxh = h; newimg = true; }
  if(newimg) {
   Image img = createImage(maxw,maxh);
   img.getGraphics().drawImage(cimage, 0, 0, this);
   cimage = img;
  }
 }
 
 public void componentHidden(ComponentEvent e) {}
 public void componentMoved(ComponentEvent e) {}
 public void componentShown(ComponentEvent e) {}
 
 public void actionPerformed(ActionEvent e) {
  Object o = e.getSource();
  if(o == btnyellow) {
   if(col == Color.blue) col = Color.yellow;
   else col = Color.blue;
  }
  else if(o == btncircle) { // 改变画线模式
   mode = 1;
  }
  else if(o == btndot) {
   // From circle mode this goes to dot first, so returning to lines takes two presses.
   if(mode == 2) mode = 0; else mode = 2;
  }
 }
 
 /**
  * Overriding update adds one shape per repaint and skips the background clear, while paint alone
  * only recopies the image.
  */
 public void update(Graphics g) {
  //获取宽
  int w = getWidth();
  //获取高
  int h = getHeight();
  
  if(cimage == null) {
   cimage = createImage(w, h);
  }
  Graphics gr = cimage.getGraphics();
  
  gr.setColor(col);
  switch(mode) {
  case 0:
   gr.drawLine(x0, y0, x, y);
   break;
  case 1:
   gr.drawOval(x-10,y-10,20,20);
   break;
  case 2:
   gr.fillRect(x, y, 5, 5);
   break;
  }
  gr.dispose();

  paint(g);
 }
 
 // 画布的实际绘图
 public void paint(Graphics g) {
  g.drawImage(cimage, 0, 0, this);
 }
 
}
