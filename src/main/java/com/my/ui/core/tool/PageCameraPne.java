/*
 * A paged grid of items as a libGDX input processor. add lays out the items once; touchDown,
 * touchDragged and touchUp move the camera and record taps; update eases the camera to the chosen
 * page; render draws from the camera's left edge. The touch handlers set page, flyFrom and
 * flyTime, which update reads. The owner sets the sprites and the font before render, registers
 * the pane for input, and calls update then render each frame.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/**
 * A row of pages, each 800x480, of row x col items. Its own camera scrolls across the pages: a drag
 * moves it, and on release it flies to the nearest page, or on to the next page in the direction of
 * a swipe. A tap without a drag clicks the valid item under it, or the back button. The items stay
 * where add placed them; only the camera moves.
 */
public class PageCameraPne extends InputAdapter {
	private static final float PAGE_W = 800, PAGE_H = 480;
	/** A drag shorter than this is still a tap; one this long (in world units) is a swipe. */
	private static final float TAP_MOVE = 10, SWIPE = 80;
	/**
	 * FLY_TIME is the length of the snap flight in seconds; MARGIN is the gap between page marks
	 * and from the view edges.
	 */
	private static final float FLY_TIME = 0.8f, MARGIN = 10;

	/**
	 * Public so that owners can set the batch projection from camera.combined.
	 */
	public OrthographicCamera camera = new OrthographicCamera(PAGE_W, PAGE_H);
	/** Whether each valid item's number is drawn at its (x, y). */
	public boolean showdig = true;

	private int pageCount, row, col;
	private PageListen listen;
	private ArrayList<PageCameraItem> items = new ArrayList<PageCameraItem>();
	private Sprite background, backUp, backDown, pageOn, pageOff;
	private SpriteFont pageFont;

	/**
	 * page is where the camera rests or flies to; startPage is the page when the finger went down.
	 */
	private int page = 0, startPage;
	/**
	 * startX is the camera x at touchDown and downOffset the touch x minus the camera x then;
	 * flyFrom starts the snap flight; flyTime is its elapsed time, and FLY_TIME means no flight.
	 */
	private float startX, downOffset, flyFrom, flyTime = FLY_TIME;
	/**
	 * dragged is set once the finger moves past TAP_MOVE, which stops the release from clicking.
	 */
	private boolean touching, dragged, backPressed;
	Vector3 touchPoint = new Vector3();

	public PageCameraPne(int pageCount, int row, int col, PageListen l) {
		this.pageCount = pageCount;
		this.row = row;
		this.col = col;
		listen = l;
		// Page 0's centre is x 400, so the camera shows world x 0 to 800.
		camera.position.set(pageX(0), PAGE_H / 2, 0);
		camera.update();
	}

	public void initBackground(Sprite s) {
		background = s;
	}

	public void initBackRegion(Sprite up, Sprite down) {
		backUp = up;
		backDown = down;
	}

	/** on marks the current page, off the others. */
	public void initPageSprite(Sprite on, Sprite off) {
		pageOn = on;
		pageOff = off;
	}

	public void setPageFont(SpriteFont font) {
		pageFont = font;
	}

	/**
	 * Places the item in its cell of the page, the grid centred on the page, through
	 * setXY(float, float). The cell size is the item's getRectangle() size.
	 */
	public void add(PageCameraItem item, int page, int row, int col, int rowgap, int colgap) {
		float w = item.getRectangle().width, h = item.getRectangle().height;
		// Example: items 100 wide in 4 columns with colgap 20 give left (800-400-60)/2 = 170, so
		// the columns start at 170, 290, 410 and 530 on page 0; page 1 adds 800.
		float left = (PAGE_W - w * this.col - colgap * (this.col - 1)) / 2;
		float top = (PAGE_H - h * this.row - rowgap * (this.row - 1)) / 2;
		// y counts rows down from the top: the bottom of row 0 is at 480 - top - h.
		item.setXY(PAGE_W * page + left + col * (w + colgap), PAGE_H - top - (row + 1) * h - row * rowgap);
		items.add(item);
	}

	public ArrayList<PageCameraItem> getItems() {
		return items;
	}

	/** Stops any touch and puts the camera on the current page. */
	public void show() {
		touching = false;
		backPressed = false;
		// flyTime at FLY_TIME cancels any snap flight, so update leaves the camera where this puts
		// it.
		flyTime = FLY_TIME;
		camera.position.x = pageX(page);
		camera.update();
	}

	/** Flies the camera towards the current page while no finger is down. */
	public void update(float delta) {
		if (!touching && flyTime < FLY_TIME) {
			flyTime = Math.min(flyTime + delta, FLY_TIME);
			// pow2Out eases from flyFrom to the page centre over 0.8 s, fast at first.
			camera.position.x = Interpolation.pow2Out.apply(flyFrom, pageX(page), flyTime / FLY_TIME);
		}
		// Runs every call, so positions written by the touch handlers take effect too.
		camera.update();
	}

	/** Draws with the batch already begun on camera.combined. */
	public void render(SpriteBatch batch) {
		// Everything fixed on screen is placed from the camera's left edge, so the background,
		// page marks and back button keep still while the items scroll.
		float left = camera.position.x - PAGE_W / 2;
		if (background != null) {
			background.setPosition(left, 0);
			background.draw(batch);
		}
		for (PageCameraItem item : items) {
			if (item.shouldShow(camera.position.x, PAGE_W)) {
				item.render(batch);
				if (showdig && item.valid) {
					float fh = pageFont.getRegion(0).getRegionHeight();
					// The number is placed one region-0 height plus MARGIN below the item's y.
					pageFont.renderCenterNumber(batch, item.idString, item.x, item.y - fh - MARGIN);
				}
			}
		}
		float step = pageOff.getWidth() + MARGIN;
		// Centres the row of marks: with 3 pages and marks 20 wide, step is 30 and the first mark
		// starts at left + (800-90+10)/2 = left + 360.
		float px = left + (PAGE_W - step * pageCount + MARGIN) / 2;
		for (int i = 0; i < pageCount; i++) {
			Sprite s = i == page ? pageOn : pageOff;
			s.setPosition(px + step * i, MARGIN);
			s.draw(batch);
		}
		Sprite back = backPressed ? backDown : backUp;
		back.setPosition(left + MARGIN, MARGIN);
		back.draw(batch);
	}

	private float pageX(int p) {
		return PAGE_W / 2 + PAGE_W * p;
	}

	private void unproject(int screenX, int screenY) {
		touchPoint.set(screenX, screenY, 0);
		camera.unproject(touchPoint);
	}

	/** The back button stays in the bottom-left corner of the view, whatever the page. */
	private boolean hitBack() {
		// Moves backUp to where render draws it before testing, since the camera may have moved;
		// the test uses backUp's box whichever sprite is drawn.
		backUp.setPosition(camera.position.x - PAGE_W / 2 + MARGIN, MARGIN);
		return backUp.getBoundingRectangle().contains(touchPoint.x, touchPoint.y);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		unproject(screenX, screenY);
		touching = true;
		dragged = false;
		startPage = page;
		startX = camera.position.x;
		// The touch point relative to the camera does not change when the camera moves.
		downOffset = touchPoint.x - startX;
		backPressed = hitBack();
		// clickDown fires on every touch, before any tap or drag is decided.
		listen.clickDown();
		// Returning false lets other processors in a multiplexer get the event too.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		unproject(screenX, screenY);
		// How far the finger moved on screen since touchDown, whatever the camera did since.
		// Example: startX 400, downOffset 100, finger now 60 to the left: moved is -60 and the
		// camera goes to 460, against the finger.
		float moved = touchPoint.x - camera.position.x - downOffset;
		if (Math.abs(moved) > TAP_MOVE) {
			dragged = true;
		}
		// Clamped between the centres of the first and last pages, so the view never scrolls past
		// the ends.
		camera.position.x = MathUtils.clamp(startX - moved, pageX(0), pageX(pageCount - 1));
		camera.update();
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		unproject(screenX, screenY);
		touching = false;
		if (!dragged) {
			// The back button clicks only when the finger went down and came up on it.
			if (backPressed && hitBack()) {
				listen.clickBack();
			} else {
				for (PageCameraItem item : items) {
					// Only the first valid item hit gets the click.
					if (item.valid && item.getHitItemRectangle().contains(touchPoint.x, touchPoint.y)) {
						listen.clickItem(item.getId());
						break;
					}
				}
			}
		}
		backPressed = false;
		// Nearest page, but a swipe that has not reached it yet still turns one page its way.
		float moved = camera.position.x - startX;
		// Example with startPage 1 (startX 1200): the camera at 1300 gives (1300-400)/800 = 1.125,
		// which rounds to 1, but moved is 100, which reaches SWIPE, so p becomes 2.
		int p = Math.round((camera.position.x - pageX(0)) / PAGE_W);
		if (p == startPage && Math.abs(moved) >= SWIPE) {
			p += moved > 0 ? 1 : -1;
		}
		// Clamping keeps a swipe at either end on the end page.
		page = MathUtils.clamp(p, 0, pageCount - 1);
		// The flight starts where the finger left the camera; update runs it.
		flyFrom = camera.position.x;
		flyTime = 0;
		return false;
	}
}
