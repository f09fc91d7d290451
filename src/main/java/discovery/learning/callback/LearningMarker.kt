package discovery.learning.callback

//标记接口
interface LearningMarker
