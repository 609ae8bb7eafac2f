/*
 * Shows a problem's chat as a grouped list and keeps posts written on this device in a trailing
 * group until they are synchronized. Unsent posts live in mLocalPosts and are shown under
 * LOCAL_POST_TITLE. synchronizedPosts moves the qualifying ones into mSynchronizedPosts, which is
 * shown under SYNC_POST_TITLE. The editing methods treat a non-empty local group as the last
 * group, with the synchronized group just before it, so they remove groups from the end before
 * re-adding them. getItemView picks a layout from the post's class, content type and user type,
 * and getFooterView can reveal an add button for the latest template reply.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Base.GroupedAdapter;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.ClickLocalPostListener;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.FavorPost;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.LoadInfoOperation;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Data.Post;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt.ProblemReviewAdapter;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage.TemplateManager;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.Utility.Text.LinkedTagHelper;
import me.garsavio.support.utils.SpannableHelper;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.ListUtils;
import me.garsavio.support.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class ProblemChatAdapter extends GroupedAdapter<Post> {
	private static final String LOCAL_POST_TITLE = "未提交回复";
    private static final String SYNC_POST_TITLE = "刚刚";
	
    /**
     * The fromViewId given to the constructor; item views show their name view only when this is 3
     * or 4.
     */
    private int mViewFrom;
    private TemplateManager mTemplateManager;
    
    /**
     * Receives clickDelete and withDraw calls from the delete button and long presses in item
     * views.
     */
    ClickLocalPostListener mListener;
    private LinkedTagHelper.OnTagClickListener mTagClickListener;
    
    /**
     * Posts not yet synchronized, each a LoadInfoOperation; when non-empty they form the last
     * group of the list.
     */
    private ArrayList<Post> mLocalPosts = new ArrayList<Post>();
    /**
     * Posts already marked synchronized; they accumulate across syncs until clear() and are shown
     * as the group just before the local one.
     */
    private ArrayList<Post> mSynchronizedPosts = new ArrayList<Post>();

    /**
     * Batch id of the template post found by the latest sync, or null; getFooterView compares
     * footer posts against it.
     */
    private String mLastReplyId = null;

    public ProblemChatAdapter(Context context, int fromViewId) {
        super(context);
        // Used by synchronizedPosts to check whether a post's content is already a known template.
        mTemplateManager = UserSession.getUser(context).getTemplateManager(context);
        mViewFrom = fromViewId;
    }

    @Override
    public void clear() {
        // After the groups are dropped, only local posts that were never synchronized are kept,
        // and the synchronized list is emptied; returns early while either list is null.
        super.clear();
        if (mSynchronizedPosts == null || mLocalPosts == null) {
            return;
        }
        
        for (Post p : mSynchronizedPosts) {
            if (mLocalPosts.contains(p)) {
                mLocalPosts.remove(p);
            }
        }
        mSynchronizedPosts.clear();
    }

    /**
     * Takes down the current local group, appends the post and re-adds the group, so it appears
     * once at the end. Example: history groups 0 and 1 plus a local group make a count of 3, so
     * group 2 is removed and then added again with the new post.
     */
    public void addLocalPost(LoadInfoOperation post) {
        if (mLocalPosts.size() > 0) {
            removeGroupAt(items.getGroupCount() - 1);
        }
        mLocalPosts.add(post);
        // A new unsent post clears the template reply id, so no footer shows the add button until
        // the next sync.
        mLastReplyId = null;
        addGroup(null, LOCAL_POST_TITLE, mLocalPosts);
        
        notifyDataSetChanged();
    }
    
    /**
     * Appends the local group without removing one first, so it suits the moment after clear(),
     * when no local group is shown.
     */
    public void addLocalPosts() {
        if (mLocalPosts != null && mLocalPosts.size() > 0) {
            addGroup(null, LOCAL_POST_TITLE, mLocalPosts);
        }
    }
    
	/**
	 * The cell's tag must be a ReviewBoardHolder. The separator shows only when there is both a
	 * favor string and at least one review, the favorer text only with a favor string, and the
	 * review list only with reviews.
	 */
	private View getReviewBoardView(FavorPost post, View cell) {
		ReviewBoardHolder holder = (ReviewBoardHolder) cell.getTag();
		// set empty divider
		holder.mReviewReplyBoard.setDividerHeight(0);
		holder.mReviewReplyBoard.setTag("");
		holder.mReviewReplyBoard
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
		
		// Set empty content view
		holder.mSeperator.setVisibility(View.GONE);
		// All three views are hidden first so a reused cell does not keep the visibility of the
		// post it showed before.
		holder.mFavorerText.setVisibility(View.GONE);
		holder.mReviewReplyBoard.setVisibility(View.GONE);
		
		if (!TextUtils.isEmpty(post.getFavorString())
				&& post.getReviewList().size() > 0) {
			holder.mSeperator.setVisibility(View.VISIBLE);
		}
		
		
		// Set favor
		if (!TextUtils.isEmpty(post.getFavorString())) {
			holder.mFavorerText.setVisibility(View.VISIBLE);
			holder.mFavorerText.setText(post.getFavorString());
		}
		
		// Set review reply list
		if (post.getReviewList().size() > 0) {
			holder.mReviewReplyBoard.setVisibility(View.VISIBLE);
			ProblemReviewAdapter reviewAdapter = new ProblemReviewAdapter(
					mContext.get());
			reviewAdapter.addGroup("", post.getReviewList());
			holder.mReviewReplyBoard.setAdapter(reviewAdapter);

			// The nested review list gets an explicit height measured from its rows at screen
			// width minus 20dp. For example, 1080px at density 3 gives 1080 - 60 = 1020px of width
			// to measure with.
			DeviceInfo screenUtil = DeviceInfo.getInstance(mContext.get());
			int width = screenUtil.getScreenWidth()
					- (int) (20.0f * screenUtil.getScreenDensity());
			int height = ListUtils.getTotalHeightOfListView(
					holder.mReviewReplyBoard, width);
			ViewGroup.LayoutParams params = holder.mReviewReplyBoard
					.getLayoutParams();
			params.height = height;
			holder.mReviewReplyBoard.setLayoutParams(params);
		}

		return cell;
	}
    
    /**
     * Removes the local group (last) and then the synchronized group (now last), splits the local
     * posts, and re-adds the synchronized group followed by the local group so the order stays the
     * same.
     */
    public void synchronizedPosts(String remote_id) {
        if (mLocalPosts.size() > 0) {
            removeGroupAt(items.getGroupCount() - 1);
        }
        
        if (mSynchronizedPosts.size() > 0) {
            removeGroupAt(items.getGroupCount() - 1);
        }

        ArrayList<Post> unsynchronizedPosts = new ArrayList<Post>();
        // Holds the last qualifying post only when it has content type 49 and its content is not a
        // known template; any later qualifying post resets it to null. Example: [A: type 49, not a
        // template; B: has a remote URI] leaves it null.
        LoadInfoOperation lastTemplatePost = null;
        for (Post p : mLocalPosts) {
            // The cast relies on addLocalPost being the only way posts enter mLocalPosts.
            LoadInfoOperation operation = (LoadInfoOperation) p;
            // A post qualifies when its content type is 49 or it has a non-empty remote URI; it
            // then gets this sync's batch id and moves to the synchronized list.
            if (operation.getContentType() == 49 || !TextUtils.isEmpty(operation.getRemoteURI())) {
                operation.setRemoteBatchId(remote_id);
                if (operation.getContentType() == 49 && !mTemplateManager.hasTemplate(operation.getContent())) {
                    lastTemplatePost = operation;
                } else {
                    lastTemplatePost = null;
                }
                operation.setSynchronized(true);
                mSynchronizedPosts.add(operation);
            } else {
                unsynchronizedPosts.add(operation);
            }
        }

        if (mSynchronizedPosts.size() > 0) {
            this.addGroup(null, SYNC_POST_TITLE, mSynchronizedPosts);
        }
        
        // mLocalPosts becomes a new list here, so a list obtained earlier from getLocalPosts no
        // longer reflects the adapter.
        mLocalPosts = unsynchronizedPosts;
        if (mLocalPosts.size() > 0) {
            addGroup(null, LOCAL_POST_TITLE, mLocalPosts);
        }
        // Every post synced in this call carries remote_id, so this is either remote_id or null.
        mLastReplyId = lastTemplatePost != null ? lastTemplatePost.getRemoteBatchId() : null;

        notifyDataSetChanged();
    }

    /**
     * Removes only the first local post whose id matches, then rebuilds the trailing local group
     * if any posts remain.
     */
    public void removeLocalPost(LoadInfoOperation post) {
        if (mLocalPosts.size() > 0) {
            removeGroupAt(items.getGroupCount() - 1);
        }
        
        for (int i = 0; i < mLocalPosts.size(); i++) {
            LoadInfoOperation operation = (LoadInfoOperation) mLocalPosts.get(i);
            if (operation.getPostId() == post.getPostId()) {
                mLocalPosts.remove(i);
                break;
            }
        }

        if (mLocalPosts.size() > 0) {
            addGroup(null, LOCAL_POST_TITLE, mLocalPosts);
        }
        
        notifyDataSetChanged();
    }

    /**
     * Drops the local group and its posts; the synchronized group stays.
     */
    public void removeLocalPosts() {
        if (mLocalPosts.size() > 0) {
            removeGroupAt(items.getGroupCount() - 1);
        }
        mLocalPosts.clear();
        
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change what the adapter
     * shows.
     */
    public ArrayList<Post> getLocalPosts() {
    	return mLocalPosts;
    }

    public void setClickLocalPostListener(ClickLocalPostListener listener) {
    	mListener = listener;
    }
    
    public void setOnLinkedTagClickListener(LinkedTagHelper.OnTagClickListener listener) {
        mTagClickListener = listener;
    }

    public boolean hasUnsynchronizedPosts() {
        return mLocalPosts.size() > 0;
    }
    
    /**
     * Rows are never selectable as list items; all interaction goes through listeners on child
     * views.
     */
    @Override
    public boolean isEnabled(int position) {
        return false ;
    }
    
    @Override
    public int getCount() {
        return items.getCount();
    }

    @Override
    public Object getItem(int position) {
        return items.getItem(position);
    }

    @Override
    protected View getFooterView(String group, View cell, ViewGroup parent, Post footerObj) {
        View convertView = null;
        if (TextUtils.isEmpty(group)) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            convertView = super.getFooterView(group, cell, parent, footerObj);
            if (footerObj.getUserType() == 67) {
                String remote_id = footerObj.getRemoteBatchId();
                if (remote_id != null && remote_id.equalsIgnoreCase(mLastReplyId)) {
                    View addButton = convertView.findViewById(R.id.add_model);
                    addButton.setVisibility(View.VISIBLE);
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
        return convertView;
    }

    @Override
    public View getItemView(final Post item, View cell, ViewGroup parent) {
        View convertView = null;

        if (item == null || item.getUserType() == 119) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {

        	if (cell != null) {
        		if (item instanceof FavorPost) {
        			if (cell.getId() == R.id.problemdetail_review_board) {
        				convertView = cell;
        			}
        		} else if (item.getContentType() == 547) {
                    if (cell.getId() == R.id.separator) {
                        convertView = cell;
                        return convertView;
                    }
                } else if (item.getContentType() == 549) {
                    if (cell.getId() == R.id.problem_detail_reservation_layout_confirm) {
                        convertView = cell;
                        return convertView;
                    }
                } else if (item.getContentType() == 546) {
                    if (cell.getId() == R.id.summary) {
                        convertView = cell;
                    }
                } else if (cell.getId() == R.id.user_post && item.getUserType() == 49) {
                    convertView = cell;
                } else if (cell.getId() == R.id.doc_post && item.getUserType() == 67) {
                    convertView = cell;
                }
            }

            if (convertView == null) {
                // The holder is used only by the non-FavorPost layouts; the review board stores
                // its own ReviewBoardHolder as the tag instead.
                final CellHolder holder = new CellHolder();
                
                if (item instanceof FavorPost) {
                	convertView = inflater.inflate(R.layout.cell_problem_review_board,
                            parent, false);
                	ReviewBoardHolder cellHolder = new ReviewBoardHolder();
                	ViewBinder.bindView(convertView, cellHolder);
                    convertView.setTag(cellHolder);
                } else if (item.getContentType() == 547) {
                    convertView = inflater.inflate(R.layout.cell_problem_post_separator, parent, false);
                    // Separator cells carry no data, so they are returned before any holder is
                    // attached.
                    return convertView;
                } else if (item.getContentType() == 546) {
                    convertView = inflater.inflate(R.layout.problem_summary_list_view, parent, false);
                    if (null == convertView) {
                        convertView = inflater.inflate(R.layout.empty_view, parent, false);
                        return convertView;
                    }
                    holder.nameText = convertView.findViewById(R.id.name);
                } else if (item.getUserType() == 49) {
                    convertView = inflater.inflate(R.layout.view_problem_detail_user_post, parent, false);
                    if (null == convertView) {
                        convertView = inflater.inflate(R.layout.empty_view, parent, false);
                        return convertView;
                    }
                    holder.voiceIcon = convertView.findViewById(R.id.voice_icon);
                } else {
                    convertView = inflater.inflate(R.layout.cell_problem_detail_doc_post, parent, false);
                    if (null == convertView) {
                        convertView = inflater.inflate(R.layout.empty_view, parent, false);
                        return convertView;
                    }
                    holder.nameText = convertView.findViewById(R.id.name);
                    holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
                    holder.voiceIcon = convertView.findViewById(R.id.voice_icon);
                }

                // A freshly inflated FavorPost cell already has a tag, so this step runs only for
                // the CellHolder layouts.
                if (null == convertView.getTag()) {
                    holder.contentText = (TextView) convertView.findViewById(R.id.content);
                    holder.image = (WebImageView) convertView.findViewById(R.id.image_view);
                    holder.titleText = (TextView) convertView.findViewById(R.id.tag);
                    holder.bubble = convertView.findViewById(R.id.bubble);
                    convertView.setTag(holder);
                }
            }           
            
            if (item instanceof FavorPost) {
            	convertView = getReviewBoardView((FavorPost)item, convertView);
            } else {
                CellHolder holder = (CellHolder) convertView.getTag();
                // Summary: content and its separator are hidden when the content is empty.
                if (item.getContentType() == 546) {

                    holder.titleText.setText(item.getTitle());
                    holder.contentText.setText(item.getContent());
                    if (TextUtils.isEmpty(item.getContent())) {
                        holder.contentText.setVisibility(View.GONE);
                        convertView.findViewById(R.id.problemdetail_summary_separator).setVisibility(View.GONE);
                    }
                } else if (item.getContentType() == 49
                		|| item.getContentType() == 550) {
                    holder.image.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.voiceIcon.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(item.getFormattedContent())) {
                        item.setFormattedContent(SpannableHelper.setURLSpan(Html.fromHtml(item.getContent()),
                                mTagClickListener));
                    }
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.contentText.setText(item.getFormattedContent());
                } else if (item.getContentType() == 67) {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.voiceIcon.setVisibility(View.GONE);
                    if (item.isMediaRemote()) {
                        // set the default icon
                        holder.image.setDefaultResourceId(R.drawable.default_thumb);
                        holder.image.setImageURL(ServerConfig.getMediaImageThumbUri(item.getMediaURI()), mContext.get());
                    } else {
                        holder.image.setImageBitmap(ImageUtils.getThumb(item.getMediaURI(), 100, 65));
                    }

                    holder.contentText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.getContent())) {
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.titleText.setText(item.getContent());
                    } else {
                        holder.titleText.setVisibility(View.GONE);
                    }
                } else if (item.getContentType() == 119) {
                    holder.image.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.GONE);
                    holder.voiceIcon.setVisibility(View.VISIBLE);
                    if (item.getUserType() == 49) {
                        holder.titleText.setText(R.string.audio_post);
                    } else {
                        holder.titleText.setText(R.string.audio_post_doctor);
                    }

                    holder.titleText.setVisibility(View.VISIBLE);
                }

                if (null != holder.nameText) {
                    holder.nameText.setVisibility((mViewFrom == 3 
                    		|| mViewFrom == 4)? View.VISIBLE : View.GONE);
                }
                // Listeners are set again on every bind so that each one refers to the item now
                // shown; the delete button is visible only for removable posts.
                if (null != holder.deleteButton) {
                    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        	mListener.clickDelete(item);
                        }
                    });
                    holder.deleteButton.setVisibility(item.removable() ? View.VISIBLE : View.GONE);
                }
                if (null != holder.contentText) {
                    // Returning false leaves the long press unconsumed after withDraw is called.
                    holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                        	mListener.withDraw(item);
                            return false;
                        }
                    });
                }
                if (null != holder.bubble) {
                    holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                        	mListener.withDraw(item);
                            return false;
                        }
                    });
                    holder.bubble.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
                }
            }
        }

        return convertView;
    }

    /**
     * Fields stay null when the chosen layout lacks that view: user posts set no nameText or
     * deleteButton, and summaries set no voiceIcon.
     */
    private final class CellHolder {
        public TextView titleText;
        public TextView contentText;
        public View voiceIcon;
        public WebImageView image;
        public View nameText;
        public View bubble;
        public ImageView deleteButton;
    }
    
    /**
     * Filled by ViewBinder from the idStr names in the cell_problem_review_board layout.
     */
    public static final class ReviewBoardHolder {
    	@ViewBinding(idStr = "problemdetail_review_reply_view_separator")
    	private View mSeperator;
    	@ViewBinding(idStr = "problemdetail_review_reply_view_favorers")
    	private TextView mFavorerText;
    	
    	@ViewBinding(idStr = "problemdetail_review_reply_listview_review_board")
    	private ListView mReviewReplyBoard;
    }
}
