package async;

/** A resume already claimed for a call; completing the call with it resumes it with value. */
public class ResumeToken {
    public final Object value;

    public ResumeToken(Object value) {
        this.value = value;
    }
}
