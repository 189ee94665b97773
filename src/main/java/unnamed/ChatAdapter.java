/*
 * Binds each Chat in a shared list to a recycled reply row, choosing the name label, time, formula
 * text, image, voice clip and send-state click action from the chat and from the question, teacher
 * and current user set on the adapter. Every setter stores its value and calls
 * notifyDataSetChanged so visible rows bind again at once. ChatStatusListener, created in the
 * constructor, changes chat states in the same list and then notifies, and getView turns those
 * states into click behaviour. One AudioPlayManager serves all rows, and each row's playback
 * controller is looked up from it by audio URL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Chat;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.TeacherInfo;
import com.jalsania.wenta.recorder.AudioPlayView;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists chat replies for a question. The constructor registers a listener with ListenerRegistry, and
 * release() removes it again, so each adapter needs one release call when done.
 */
public final class ChatAdapter extends BaseAdapter {
    /**
     * Package-private so ChatStatusListener and the click listeners in this package can read the
     * context and the list.
     */
    Context context;
    List<Chat> chats;
    Question question;
    private String teacherId;
    private TeacherInfo teacher;
    private boolean useTeacherName;
    private AudioPlayManager audioManager;
    private AnswerListener listener;

    public ChatAdapter(List<Chat> chats, Context context) {
        audioManager = new AudioPlayManager();
        // A null list becomes an empty one so getCount returns 0. A non-null list is kept as
        // given, so the caller and ChatStatusListener edit the very list this adapter shows.
        if (chats == null) {
            this.chats = new ArrayList<>();
        } else {
            this.chats = chats;
        }
        this.context = context;
        listener = new ChatStatusListener(this);
        ListenerRegistry.register(listener);
    }

    public void setQuestion(Question question) {
        this.question = question;
        notifyDataSetChanged();
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        notifyDataSetChanged();
    }

    public void release() {
        ListenerRegistry.unregister(listener);
    }

    public void setTeacher(TeacherInfo teacher) {
        this.teacher = teacher;
        notifyDataSetChanged();
    }

    public void setUseTeacherName(boolean useTeacherName) {
        this.useTeacherName = useTeacherName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when chats are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItemHolder holder;

        // The holder is built only for a new row, and recycled rows reuse the holder in the tag.
        // Every branch below must therefore set visibility and text again rather than rely on
        // layout defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_teacher, null);
            holder = new ChatItemHolder();
            holder.nameText = (TextView) convertView.findViewById(
                    R.id.textView_item_chat_teacher_name);
            holder.dateText = (TextView) convertView.findViewById(
                    R.id.textView_item_chat_teacher_date);
            holder.formulaContainer = (LinearLayout) convertView.findViewById(
                    R.id.linearlayout_item_chat_teacher_formula_container);
            holder.formulaView = (FormulaView) convertView.findViewById(
                    R.id.formulaView_item_chat_teacher_content);
            holder.contentImage = (ImageView) convertView.findViewById(
                    R.id.imageView_item_chat_teacher_content);
            holder.audioPlayView = (AudioPlayView) convertView.findViewById(
                    R.id.audioPlayView_item_chat_teacher);
            holder.noPlayHint = (TextView) convertView.findViewById(
                    R.id.textView_item_chat_teacher_no_play_hint);
            holder.itemView = convertView;
            holder.audioPlayView.init();
            convertView.setTag(holder);
        } else {
            holder = (ChatItemHolder) convertView.getTag();
        }
        Chat chat = chats.get(position);
        // The current user's own replies get a fixed label. Other replies show the teacher's name
        // only when useTeacherName is on, a TeacherInfo was set and the chat's user id equals
        // teacherId. Otherwise they fall back to the chat's user name, and both names are
        // formatted into text_replaied.
        if (UserManager.getInstance().getUser().uId.equals(chat.getUserId())) {
            holder.nameText.setText(R.string.text_my_replaied);
        } else {
            String name = "";
            if (useTeacherName
                    && teacher != null
                    && chat.getUserId() != null
                    && chat.getUserId().equals(teacherId)) {
                name = teacher.name;
                name = context.getString(R.string.text_replaied, name);
            } else {
                name = chat.getUserName();
                name = context.getString(R.string.text_replaied, name);
            }
            holder.nameText.setText(name);
        }
        // A sub-time string, which ChatStatusListener sets after a successful send, is shown in
        // place of the formatted chat date.
        if (!TextUtils.isEmpty(chat.getSubTimeString())) {
            holder.dateText.setText(chat.getSubTimeString());
        } else {
            holder.dateText.setText(CommonUtils.formatTime(Core.getInstance(), chat.getDate()));
        }
        if (TextUtils.isEmpty(chat.getContent())) {
            holder.formulaContainer.setVisibility(View.GONE);
        } else {
            holder.formulaContainer.setVisibility(View.VISIBLE);
            // Copy on long press is attached only when the current user owns the question.
            holder.formulaView.setContent(chat.getContent());
            // 公式文本可复制
            if (question != null && UserManager.getInstance().getUser().uId.equals(question.uId))
                holder.formulaContainer.setOnLongClickListener(new FormulaLongClickListener(this));
        }
        ImageView imageView = holder.contentImage;
        // Visibility is reset first because a recycled row may have hidden the image. A bitmap
        // held in memory is preferred over the image URL, and the image is hidden only when both
        // are absent.
        imageView.setVisibility(View.VISIBLE);
        if (chat.getLocalBitmap() != null) {
            imageView.setImageBitmap(chat.getLocalBitmap());
            bindImageClick(imageView, chat);
        } else if (!TextUtils.isEmpty(chat.getImageUrl())) {
            ImageDisplayHelper.display(chat.getImageUrl(), imageView, 1);
            bindImageClick(imageView, chat);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // 老师语音
        AudioPlayView audioPlayView = holder.audioPlayView;
        TextView noPlayHint = holder.noPlayHint;
        // Audio counts as present if either the local or the remote URL is set. Playback uses the
        // remote URL, or the local recording until it is uploaded.
        String audioUrl = TextUtils.isEmpty(chat.getAudioUrl()) ? chat.getLocalAudioUrl() : chat.getAudioUrl();
        // Example: with a local path and an empty remote URL, audioUrl is the local path and the
        // clip counts as present. If the current user does not own the question, only the no-play
        // hint appears.
        if (!TextUtils.isEmpty(chat.getLocalAudioUrl()) ||
                !TextUtils.isEmpty(chat.getAudioUrl())) {
            // 只有维提者/追问者能看到语音
            if (question != null && UserManager.getInstance().getUser().uId.equals(question.uId)) {
                audioPlayView.setVisibility(View.VISIBLE);
                noPlayHint.setVisibility(View.GONE);
                audioPlayView.setPlayLength(chat.getAudioLength());
                audioPlayView.setPlaySource(audioUrl);
                // The controller is looked up by audioUrl from the manager shared by the whole
                // adapter, not created per row.
                audioPlayView.setPlayManager(audioManager.getPlayManager(audioUrl));
            } else {
                audioPlayView.setVisibility(View.GONE);
                noPlayHint.setVisibility(View.VISIBLE);
            }
        } else {
            audioPlayView.setVisibility(View.GONE);
            noPlayHint.setVisibility(View.GONE);
        }
        // 发送状态
        switch (chat.getState()) {
            case 0:
                holder.itemView.setClickable(false);
                break;
            case 1:
                holder.itemView.setClickable(false);
                break;
            case 2:
                holder.itemView.setOnClickListener(new ResendClickListener(this, chat));
                break;
            case 3:
                holder.itemView.setOnClickListener(new RetryClickListener(this, chat));
                break;
        }
        return convertView;
    }


    /**
     * Each bind attaches a new listener that carries the chat's image URL.
     */
    private void bindImageClick(ImageView imageView, Chat chat) {
        imageView.setOnClickListener(new ImageClickListener(this, chat.getImageUrl()));
    }

}
